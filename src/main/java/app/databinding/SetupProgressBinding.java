/*
 * Abstract base for a setup progress screen that exposes no view fields. The subclass passes the
 * image, label and progress bar to a constructor that forwards only the base arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.widget.TextViewRobotoBold;

public abstract class SetupProgressBinding extends ViewDataBinding {
  protected SetupProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgSetup, TextViewRobotoBold lblSetup, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
