/*
 * Abstract base for a single-button init layout. It adds no view fields, so the button is reached
 * through the root view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brameto.partner.widget.RobotoBoldButton;

public abstract class ZohoInitBinding extends ViewDataBinding {
  protected ZohoInitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoBoldButton btnzohoInit) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
