/*
 * Lets the shown screen handle a back press itself, one level at a time.
 */
package androidhive.info.materialdesign.utility;

public interface FragmentParent {
    void onBackEvent();
}
