/*
 * Exposes a web page screen's WebView, progress indicator and error layout as public final fields.
 * The constructor initialises ViewDataBinding first and then fills these fields once.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.brameto.partner.widget.TextViewRobotoRegular;

public abstract class ErrorWebViewBaseBinding extends ViewDataBinding {

    public final View progressIndicator;
    public final View errorLayout;
    public final WebView webView;

    /**
     * progressIndicator and errorLayout are typed as plain View. Any view class fits in those
     * slots, and callers must cast if they need a narrower type.
     */
    protected ErrorWebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button goDashboardButton, View progressIndicator, TextViewRobotoRegular pleaseWaitText
        , View errorLayout, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);


        this.progressIndicator = progressIndicator;
        this.errorLayout = errorLayout;
        this.webView = webView;
    }

}
