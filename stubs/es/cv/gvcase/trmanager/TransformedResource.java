package es.cv.gvcase.trmanager;

/**
 * Stand-in for the transformation manager's resource: a model or folder given by a URI string.
 */
public class TransformedResource {

	/** The URI string of the resource */
	private final String path;

	/** Creates the resource at the URI string. */
	public TransformedResource(String path) {
		this.path = path;
	}

	/** Returns the URI string of the resource. */
	public String getPath() {
		return path;
	}
}
