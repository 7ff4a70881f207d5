/*
 * Binds a layout that holds a WebView with a progress indicator and an error layout to
 * ErrorWebViewBaseBinding, and declares no data variables. mapBindings fills a 6-slot array, with
 * the root at slot 0 and the ids from sViewsWithIds at slots 1 to 5. The private constructor
 * passes these slots in the base's parameter order. dirtyFlags records whether a rebind is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.R;
import com.brameto.partner.widget.TextViewRobotoRegular;

public class WebViewErrorBinding extends ErrorWebViewBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each slot number must stay below the 6 passed to mapBindings.
        sViewsWithIds.put(R.id.relativeLayoutError, 1);
        sViewsWithIds.put(R.id.imageViewProgress, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.lblPleaseWait, 4);
        sViewsWithIds.put(R.id.goDashboardBtn, 5);
    }
    // views
    private final RelativeLayout mboundView0;

    public WebViewErrorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WebViewErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // relativeLayoutError at slot 1 becomes errorLayout and imageViewProgress at slot 2
        // becomes progressIndicator, both passed as plain View. The WebView comes from slot 3.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (View) bindings[2]
            , (TextViewRobotoRegular) bindings[4]
            , (View) bindings[1]
            , (WebView) bindings[3]
            );
        // The root here is a RelativeLayout, so casting it to another layout class would throw.
        // Its tag is cleared before this binding is set on it.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1 and stays non-zero until executeBindings runs, so hasPendingBindings returns
     * true until then.
     */
    private long dirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        // There is nothing to bind, so the pass only resets the flag to 0.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
