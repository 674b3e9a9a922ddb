package res.ids;

// Resource id of a view
public final class ResourceIds {
	/**
	 * Fixed value assigned in the static block; it must match the generated resource id for that
	 * view.
	 */
	public static final int viewId;

	static {
		viewId = 2131298057;
	}
}
