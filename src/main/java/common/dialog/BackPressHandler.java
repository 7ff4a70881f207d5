package common.dialog;

/**
 * Marks a dialog that handles the back key itself (a dialog fragment closes on back by default).
 */
public interface BackPressHandler {
}
