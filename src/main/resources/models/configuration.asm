<?xml version="1.0" encoding="UTF-8"?>
<!-- Stands for the compiled configuration transformation (no ATL compiler here): the models it
     reads and writes, named as SketcherReport_Launcher names them. -->
<asm name="configuration">
	<model name="IN" metamodel="CATALOG"/>
	<model name="INMODEL" metamodel="SKETCHER"/>
	<model name="OUT" metamodel="CONFIGURATION"/>
</asm>
