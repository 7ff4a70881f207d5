/*
 * Declares a single no-argument callback, run through perform().
 */
package com.brameto.partner.services;

public interface Action {
    public void perform();
}
