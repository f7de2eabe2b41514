package metamodels;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * Stand-in for what Eclipse does at start-up from other plug-ins' extensions: registers their
 * metamodels that the report uses, with the classes and features it uses, and XMI for model files.
 */
public final class Metamodels {

	private static final EcoreFactory ECORE = EcoreFactory.eINSTANCE;

	/** Registers the rules catalog, Sketcher and transformation configuration metamodels. */
	public static void register() {
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap()
				.put(Resource.Factory.Registry.DEFAULT_EXTENSION, new XMIResourceFactoryImpl());
		EPackage catalog = ePackage("rulesCatalog", "http:///es.cv.gvcase.rulesCatalog.ecore");
		feature(eClass(catalog, "RulesCatalog"), "rules", eClass(catalog, "Rule", "name"), -1);
		eClass(ePackage("transformationConfiguration", "http:///es.cv.gvcase.transformationConfiguration.ecore"),
				"TransformationConfiguration");
		EPackage sketcher = ePackage("sketcher", "http:///es.cv.gvcase.mdt.sketcher/0.1.0");
		EClass diagram = eClass(sketcher, "Diagram", "name");
		EClass node = eClass(sketcher, "Node", "name", "description");
		EClass link = eClass(sketcher, "Link", "name");
		feature(diagram, "nodes", node, -1);
		feature(diagram, "links", link, -1);
		feature(link, "source", node, 1);
		feature(link, "target", node, 1);
	}

	/** Registers an empty package, in a resource of its own as if read from a file. */
	private static EPackage ePackage(String name, String nsURI) {
		EPackage ePackage = ECORE.createEPackage();
		ePackage.setName(name);
		ePackage.setNsPrefix(name);
		ePackage.setNsURI(nsURI);
		new ResourceImpl(URI.createURI(nsURI)).getContents().add(ePackage);
		EPackage.Registry.INSTANCE.put(nsURI, ePackage);
		return ePackage;
	}

	/** Adds a class with string attributes to the package. */
	private static EClass eClass(EPackage ePackage, String name, String... attributes) {
		EClass eClass = ECORE.createEClass();
		eClass.setName(name);
		ePackage.getEClassifiers().add(eClass);
		for (String attribute : attributes)
			feature(eClass, attribute, ECORE.getEcorePackage().getEString(), 1);
		return eClass;
	}

	/** Adds a feature to the class: an attribute, many contained objects or one held elsewhere. */
	private static void feature(EClass eClass, String name, EClassifier type, int upperBound) {
		EStructuralFeature feature = type instanceof EClass ? ECORE.createEReference() : ECORE.createEAttribute();
		feature.setName(name);
		feature.setEType(type);
		feature.setUpperBound(upperBound);
		if (upperBound < 0)
			((EReference) feature).setContainment(true);
		eClass.getEStructuralFeatures().add(feature);
	}
}
