package es.cv.gvcase.launcher.atl;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.m2m.atl.drivers.emf4atl.ASMEMFModel;
import org.eclipse.m2m.atl.drivers.emf4atl.EMFModelLoader;
import org.eclipse.m2m.atl.engine.AtlLauncher;
import org.eclipse.m2m.atl.engine.vm.nativelib.ASMModel;

/**
 * Stand-in for the transformation manager's ATL launcher: loads the models a subclass names, runs
 * its compiled transformation and saves the OUT model.
 */
public abstract class Configuration_Launcher {

	/** The input and output model paths */
	private List<String> input, output;

	/** Runs the transformation on the inputs and saves its OUT model. */
	public void launcher(List<String> input, List<String> output) {
		this.input = input;
		this.output = output;
		EMFModelLoader loader = new EMFModelLoader();
		Map<String, Object> models = new HashMap<String, Object>(loadMetamodels(loader));
		models.putAll(loadModels(loader));
		try {
			AtlLauncher.launch(getAsmUrl(), getLibraries(), models);
			((ASMEMFModel) getOutModel()).getExtent().save(null);
		} catch (Exception e) {
			throw new IllegalStateException("Transformation " + getTransformationId() + " failed", e);
		}
	}

	/** Returns the first input whose name ends in the extension, or null. */
	protected String getInputModelByExtension(String extension) {
		return input.stream().filter(name -> name.endsWith(extension)).findFirst().orElse(null);
	}

	/** Returns the first output whose name ends in the extension, or null. */
	protected String getOutputModelByExtension(String extension) {
		return output.stream().filter(name -> name.endsWith(extension)).findFirst().orElse(null);
	}

	/** Returns the output model paths. */
	protected List<String> getOutputModels() {
		return output;
	}

	/** Returns the URI of a path: a URI string stays one, a plain path becomes a file URI. */
	protected URI fileNameToURI(String fileName) {
		URI uri = URI.createURI(fileName);
		return uri.scheme() != null ? uri : URI.createFileURI(new File(fileName).getAbsolutePath());
	}

	/** Loads the metamodels, keyed by their names in the ASM file. */
	protected abstract Map<String, Object> loadMetamodels(EMFModelLoader emfamh);

	/** Loads the models, keyed by their names in the ASM file. */
	protected abstract Map<String, Object> loadModels(EMFModelLoader emfamh);

	/** Returns the URL of the compiled transformation. */
	protected abstract URL getAsmUrl();

	/** Returns the libraries, keyed by their names in the ATL file. */
	protected abstract Map<String, URL> getLibraries();

	/** Returns the OUT model. */
	protected abstract ASMModel getOutModel();

	/** Returns the id of the transformation. */
	protected abstract String getTransformationId();
}
