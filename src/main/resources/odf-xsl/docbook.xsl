<?xml version="1.0" encoding="UTF-8"?>
<!-- The report as a flat ODF text document: titles become headings, the rest paragraphs. -->
<xsl:stylesheet xmlns:xsl="http://www.w3.org/1999/XSL/Transform" version="1.0"
		xmlns:office="urn:oasis:names:tc:opendocument:xmlns:office:1.0"
		xmlns:text="urn:oasis:names:tc:opendocument:xmlns:text:1.0">
	<xsl:output indent="yes"/>
	<xsl:strip-space elements="*"/>
	<xsl:template match="/article">
		<office:document office:version="1.2" office:mimetype="application/vnd.oasis.opendocument.text">
			<office:body><office:text><xsl:apply-templates/></office:text></office:body>
		</office:document>
	</xsl:template>
	<xsl:template match="title">
		<text:h text:outline-level="{count(ancestor::*)}"><xsl:value-of select="."/></text:h>
	</xsl:template>
	<xsl:template match="para">
		<text:p><xsl:value-of select="."/></text:p>
	</xsl:template>
</xsl:stylesheet>
