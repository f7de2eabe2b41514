package org.eclipse.m2m.atl.drivers.emf4atl;

import java.io.IOException;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.m2m.atl.engine.vm.nativelib.ASMModel;
import org.osgi.framework.Bundle;

/**
 * Stand-in for ATL's EMF model loader: loads metamodels from the EMF package registry and models
 * from EMF resources.
 */
public class EMFModelLoader {

	/** Holds the models this loader reads and creates */
	private final ResourceSet resourceSet = new ResourceSetImpl();

	/** Returns Ecore, the metamodel of metamodels. */
	public ASMModel getMOF() {
		return new ASMEMFModel(EcorePackage.eINSTANCE.eResource());
	}

	/** Loads the metamodel registered under the nsURI that follows "uri:". */
	public ASMModel loadModel(String name, ASMModel metamodel, String href) throws IOException {
		EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(href.substring("uri:".length()));
		if (ePackage == null)
			throw new IOException("No metamodel " + name + " registered as " + href);
		return new ASMEMFModel(ePackage.eResource());
	}

	/** Loads the model at the URI; a platform:/plugin/ URI is read from the folder of its bundle. */
	public ASMModel loadModel(String name, ASMModel metamodel, URI uri) throws IOException {
		if (uri.isPlatformPlugin()) {
			Bundle bundle = Platform.getBundle(uri.segment(1));
			if (bundle != null)
				resourceSet.getURIConverter().getURIMap().put(
						URI.createPlatformPluginURI(uri.segment(1) + "/", false),
						URI.createURI(bundle.getLocation().replace("reference:", "")));
		}
		Resource resource = resourceSet.createResource(uri);
		resource.load(null);
		return new ASMEMFModel(resource);
	}

	/** Creates an empty model that will be saved at the URI. */
	public ASMModel newModel(String name, String uri, ASMModel metamodel) {
		return new ASMEMFModel(resourceSet.createResource(URI.createURI(uri)));
	}
}
