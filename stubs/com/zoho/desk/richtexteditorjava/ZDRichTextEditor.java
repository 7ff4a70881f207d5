// Stand-in for the help desk's rich-text editor (com.zoho.desk.richtexteditorjava.ZDRichTextEditor),
// which is not served. A WebView that holds the HTML the screens set, shows it, and hands it back
// through the EditorListener when asked; no editing toolbar.
package com.zoho.desk.richtexteditorjava;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ZDRichTextEditor extends WebView {
    private String html = "";
    private String hint = "";
    private String externalCss;
    private ZDEditorUtils.EditorListener editorListener;
    private ZDEditorUtils.OnPageFinishedListener pageFinishedListener;

    public ZDRichTextEditor(Context context) {
        super(context);
    }

    public ZDRichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the given HTML into the editor (the second argument: whether it may be edited). */
    public void setThreadContent(String content, boolean editable) {
        html = content == null ? "" : content;
        String css = externalCss == null ? "" : "<link rel=\"stylesheet\" href=\"" + externalCss + "\">";
        loadDataWithBaseURL(null, css + (html.isEmpty() ? hint : html), "text/html", "UTF-8", null);
        if (editorListener != null) {
            editorListener.onContentChanged(html);
        }
        post(() -> {
            if (pageFinishedListener != null) {
                pageFinishedListener.onPageFinished();
            }
        });
    }

    /** Asynchronous, as in the library: the HTML arrives in EditorListener.reply. */
    public void getHtmlContent() {
        post(() -> {
            if (editorListener != null) {
                editorListener.reply(html, true);
            }
        });
    }

    public void setHint(String hint) {
        this.hint = hint == null ? "" : hint;
    }

    public void setOnPagefinishedListener(ZDEditorUtils.OnPageFinishedListener listener) {
        pageFinishedListener = listener;
    }

    public void setOnEditListener(ZDEditorUtils.EditorListener listener) {
        editorListener = listener;
    }

    public void setExternalCSS(String url) {
        externalCss = url;
    }

    public void setFocusToContent() {
        requestFocus();
    }

    public void setClipboardDisabled(boolean disabled) {
    }
}
