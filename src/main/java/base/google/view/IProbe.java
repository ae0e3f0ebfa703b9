/*
 * Declares one callback, setBannerProbe, which takes and returns nothing.
 */
package base.google.view;

public interface IProbe {
    void setBannerProbe();
}
