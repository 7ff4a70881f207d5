// Stand-in for the help desk's rich-text editor library (com.zoho.desk.richtexteditorjava), which is
// not served: the two listener types the SDK screens implement.
package com.zoho.desk.richtexteditorjava;

public class ZDEditorUtils {

    public interface EditorListener {
        void validateThreadContent(String content);

        void onContentChanged(String content);

        void atMentioned(String content);

        void saveDraft(String content);

        void editDraft(String content);

        /** Receives the HTML asked for with {@link ZDRichTextEditor#getHtmlContent()}. */
        void reply(String content, boolean isPublic);

        void onEnterKey();
    }

    public interface OnPageFinishedListener {
        void onPageFinished();
    }
}
