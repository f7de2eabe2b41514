package es.cv.gvcase.mdt.sketcher.reports;

import es.cv.gvcase.launcher.atl.Configuration_Launcher;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.m2m.atl.drivers.emf4atl.ASMEMFModel;
import org.eclipse.m2m.atl.drivers.emf4atl.EMFModelLoader;
import org.eclipse.m2m.atl.engine.vm.nativelib.ASMModel;

/**
 * Transform a Sketcher Model into a documentation format model
 */
public class SketcherReport_Launcher extends Configuration_Launcher {

	/** Transformation's Id */
	private String transID;

	/** The ATL file plugin directory */
	private final String plugin = "es.cv.gvcase.mdt.sketcher.reports";

	/** The ATL transformations path */
	private final String transformationsPath = "models/configuration.asm";

	/** The metamodel CatalogRules */
	private ASMModel catalogMM = null;

	/** The metamodel Sketcher */
	private ASMModel sketcherMM = null;

	/** The metamodel configuration */
	private ASMModel confMM = null;

	/** The model to CatalogRules */
	private ASMModel catalogModel = null;

	/** The input Sketcher model */
	private ASMModel sketcherModel = null;

	/** The output's model */
	private ASMModel confModel = null;

	/** The URI associated to CatalogRules */
	private final String CATALOGnsUri = "uri:http:///es.cv.gvcase.rulesCatalog.ecore";

	/** The URI associated to Sketcher */
	private final String SKETCHERnsUri = "uri:http:///es.cv.gvcase.mdt.sketcher/0.1.0";

	/** The URI associated to Configuration */
	private final String CONFnsUri = "uri:http:///es.cv.gvcase.transformationConfiguration.ecore";

	/**
	 * Creates a new instance of SketcherReport_Launcher.
	 */
	public SketcherReport_Launcher(String transID, List<String> input, List<String> output) {
		// transID is set before launcher(...) runs, so getTransformationId already returns it if
		// that call needs it.
		super();
		this.transID = transID;
		launcher(input, output);
	}

	/**
	 * For each one of metamodels needed for the transformation, it have to be
	 * referenced by a URI and its used name.
	 * 
	 * @param emfamh
	 *            - will load the metamodels
	 * @return The map of metamodels used in transformation and its declared name
	 *         in the ASM file.
	 */
	@Override
	protected Map<String, Object> loadMetamodels(EMFModelLoader emfamh) {
		Map<String, Object> models = new HashMap<String, Object>();
		// We try to load the models. If the metamodel isn't loaded or it doesn't
		// have an MOF correct representation, maybe it will thrown an IOException
		try {
			// loadModels later reads catalogMM, sketcherMM and confMM, so this method has to run
			// before it.
			catalogMM = emfamh.loadModel("CATALOG",
					emfamh.getMOF(), CATALOGnsUri);
			sketcherMM = emfamh.loadModel("SKETCHER",
					emfamh.getMOF(), SKETCHERnsUri);
			confMM = emfamh.loadModel("CONFIGURATION",
					emfamh.getMOF(), CONFnsUri);
		} catch (IOException e) {
			e.printStackTrace();
			// If any metamodel fails to load, the map comes back empty, since none of the three
			// has been added yet.
			return models;
		}
		// The keys repeat the names passed to loadModel and must match the metamodel names
		// declared in the ASM file.
		models.put("CATALOG", catalogMM);
		models.put("SKETCHER", sketcherMM);
		models.put("CONFIGURATION", confMM);

		return models;
	}

	/**
	 * For each one of the models used for the transformation , it have to be
	 * referenced by a inner name in the ASM file.
	 * 
	 * @param emfamh
	 *            - will load the models
	 * @return The map of models used in transformation and its declared name in
	 *         the ASM file.
	 */
	@Override
	protected Map<String, Object> loadModels(EMFModelLoader emfamh) {
		String outputModelPath;
		// For loading a model we need the model it refers, its uri and the metamodel
		// to be conformed with
		Map<String, Object> models = new HashMap<String, Object>();
		try {
			// The rules catalog is read from the file shipped in this plugin, not from the input
			// list.
			catalogModel = emfamh.loadModel(
							"IN",
							catalogMM,
							URI.createPlatformPluginURI(
									plugin + "/models/sketcherReport.rulescatalog",
									true));

			//Set CheckSameModel from the inputModel as false
			if(catalogModel instanceof ASMEMFModel)
				((ASMEMFModel)catalogModel).setCheckSameModel(false);

			// The Sketcher input is the input whose name ends in .sketcher_diagram.
			sketcherModel = emfamh.loadModel(
							"INMODEL",
							sketcherMM,
							fileNameToURI(getInputModelByExtension(".sketcher_diagram")));

			//Set CheckSameModel from the inputModel as false
			if(sketcherModel instanceof ASMEMFModel)
				((ASMEMFModel)sketcherModel).setCheckSameModel(false);

			// The output model doesn't need to exist, but it has to be sent the name of
			// output file
			outputModelPath = getOutputModelByExtension(".transformationconfiguration");
			// With no output ending in .transformationconfiguration, the first output gets the
			// suffix, e.g. out/report becomes out/report.transformationconfiguration. An empty
			// output list throws IndexOutOfBoundsException here, which the IOException handler
			// does not catch.
			if(outputModelPath == null) {
				outputModelPath = getOutputModels().get(0);

				// Add the transformationconfiguration path
				outputModelPath += ".transformationconfiguration";
			}
			// The transformation output
			confModel = emfamh.newModel("OUT",
					fileNameToURI(outputModelPath).toString(),
					confMM);

			//Takes it as output model
			confModel.setIsTarget(true);

			//Set CheckSameModel from the outputModel as false
			if(confModel instanceof ASMEMFModel)
				((ASMEMFModel)confModel).setCheckSameModel(false);
		} catch (IOException e) {
			e.printStackTrace();
			// On failure the map is returned empty, even if some models were already loaded.
			return models;
		}
		// The name internally given to CatalogRules is IN
		models.put("IN", catalogModel);
		// The name internally given to sketcherModel is INMODEL
		models.put("INMODEL", sketcherModel);
		// The name internally given to the output model is OUT
		models.put("OUT", confModel);
		return models;
	}

	/**
	 * Returns the URL of compiled ATL transformation.
	 * 
	 * @return the URL of ASM file that defines the transformation
	 */
	protected URL getAsmUrl() {
		// here we find our transformation file
		return Platform.getBundle(plugin).getResource(transformationsPath);
	}

	/**
	 * Any external library required in the transformation
	 * 
	 * @return keys are the names for refer the libraries from ATL file, values are
	 *         the library's URL
	 */
	protected Map<String, URL> getLibraries() {
		// No libraries are used, so an empty map is returned.
		return new HashMap<String, URL>();
	}

	/**
	 * Return the OUT model of the transformation.
	 * 
	 * @return the out model
	 */
	protected ASMModel getOutModel() {
		// Null until loadModels has created the OUT model.
		return confModel;
	}

	/**
	 * Returns the id of transformation.
	 * 
	 * @return the id of transformation
	 */
	protected String getTransformationId() {
		return transID;
	}
}
