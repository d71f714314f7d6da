/*
 * Presents an adapter row's view through the ViewBinding interface. The constructor keeps an
 * inflater, an adapter and a parent, and getRoot hands them to a static method of the adapter's
 * class on every call, picking that class by type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.mx.solravel.MXBaseLayoutAdapt;
import com.mx.solravel.MXBaseSimpleAdapt;
import com.mx.solravel.MXSimpleAdapt;

public final class AdapterBinding implements ViewBinding {
    public final int type;
    public final LayoutInflater inflater;
    public final MXBaseSimpleAdapt adapt;
    public final ViewGroup parent;

    public AdapterBinding(LayoutInflater layoutInflater, MXBaseSimpleAdapt adapt, ViewGroup viewGroup, int type) {
        this.type = type;
        this.inflater = layoutInflater;
        this.adapt = adapt;
        this.parent = viewGroup;
    }

    @Override
    public final View getRoot() {
        // Type 0 requires an MXBaseLayoutAdapt and every other type an MXSimpleAdapt; passing the
        // wrong adapter class makes the cast throw ClassCastException.
        switch (this.type) {
            case 0:
                return MXBaseLayoutAdapt.b(this.inflater, (MXBaseLayoutAdapt) this.adapt, this.parent);
            default:
                return MXSimpleAdapt.b(this.inflater, (MXSimpleAdapt) this.adapt, this.parent);
        }
    }
}
