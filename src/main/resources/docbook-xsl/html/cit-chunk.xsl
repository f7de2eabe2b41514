<?xml version="1.0" encoding="UTF-8"?>
<!-- The report as HTML pages, chunked by the DocBook stylesheets. -->
<xsl:stylesheet xmlns:xsl="http://www.w3.org/1999/XSL/Transform" version="1.0">
	<xsl:import href="chunk.xsl"/>
</xsl:stylesheet>
