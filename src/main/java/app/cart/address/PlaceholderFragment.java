/*
 * An empty subclass; all its behaviour comes from BaseFragment.
 */
package app.cart.address;

public  class PlaceholderFragment extends BaseFragment {
}
