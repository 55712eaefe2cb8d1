// Stand-in for the JDAddressSelector fork's SelectedListener (chihane.jdaddressselector, not served).
package chihane.jdaddressselector;

import android.view.View;

import java.util.ArrayList;

public interface SelectedListener {
    /** The entries taken, from the top level down. */
    void onAddressSelected(ArrayList<ISelectAble> selectAbles);

    /** The selector's close button was tapped. */
    void onCancel(View view);
}
