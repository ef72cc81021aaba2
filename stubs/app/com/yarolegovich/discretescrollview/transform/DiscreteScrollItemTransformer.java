/* Stand-in for com.yarolegovich:discrete-scrollview (not served): only the members the app calls. */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: 0 in the centre, -1 one item to the left, 1 one to the right. */
    void transformItem(View item, float position);
}
