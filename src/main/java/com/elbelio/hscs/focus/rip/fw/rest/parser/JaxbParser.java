/*
 * Converts between JAXB-annotated objects and XML, optionally validating against an XSD on the
 * classpath. Each call builds a fresh JAXBContext for the class at hand, and a schema is attached
 * only when the schema path is not blank. marshal writes formatted XML to a string. unmarshal
 * reads a classpath resource and returns null when that resource is missing. unmarshalString
 * parses an in-memory string through a SAX reader with external entities and external DTD loading
 * switched off. JAXB, parser-configuration and SAX failures are all rethrown as RestException.
 */
package com.elbelio.hscs.focus.rip.fw.rest.parser;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.commons.lang3.StringUtils;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Jaxb util class.
 *
 * @param <E>
 *            target object type.
 *
 */
public class JaxbParser<E> {

	/**
	 * Convert object to xml string. The object must be annotated with
	 * XMLRootElement.
	 * 
	 * @param obj
	 *            object.
	 * @return xml string.
	 */
	public String marshal(E obj) throws RestException {
		return marshal(obj, null);
	}

	public String marshal(E obj, String schemaFile) throws RestException {
		StringWriter writer = new StringWriter();
		try {
			// The context comes from the runtime class of obj, so a null obj throws
			// NullPointerException here rather than RestException.
			JAXBContext context = JAXBContext.newInstance(obj.getClass());
			Marshaller marshaller = context.createMarshaller();
			if (StringUtils.isNotBlank(schemaFile)) {
				Schema schema = getSchema(schemaFile);
				marshaller.setSchema(schema);
			}
			// Output is pretty-printed with line breaks and indentation.
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			marshaller.marshal(obj, writer);
		} catch (JAXBException e) {
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new RestException(msg, e);
		}
		return writer.toString();
	}

	public E unmarshal(String xmlFile, Class<E> type) throws RestException {
		return unmarshal(xmlFile, type, null);
	}

	public E unmarshal(String xmlFile, Class<E> type, String schemaFile) throws RestException {
		E obj = null;
		try {
			JAXBContext context = JAXBContext.newInstance(type);
			Unmarshaller unmarshaller = context.createUnmarshaller();
			if (StringUtils.isNotBlank(schemaFile)) {
				Schema schema = getSchema(schemaFile);
				unmarshaller.setSchema(schema);
			}
			// Class.getResource resolves xmlFile relative to this class's package, or from the
			// classpath root when it starts with '/'. A missing resource leaves obj null instead
			// of throwing.
			URL url = getClass().getResource(xmlFile);
			if (url != null) {
				obj = (E) unmarshaller.unmarshal(url);
			}
		} catch (JAXBException e) {
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new RestException(msg, e);
		}

		return obj;
	}
	
	/**
	 * The unmarshalled result is cast to E without a check, so type must produce objects usable as
	 * E.
	 */
	public E unmarshalString(String xmlStr, Class<?> type) throws RestException {
		return unmarshalString(xmlStr, type, null);
	}

	public E unmarshalString(String xmlStr, Class<?> type, String schemaFile) throws RestException {
		E obj = null;
		try {
			JAXBContext context = JAXBContext.newInstance(type);
			Unmarshaller unmarshaller = context.createUnmarshaller();
			if (StringUtils.isNotBlank(schemaFile)) {
				Schema schema = getSchema(schemaFile);
				unmarshaller.setSchema(schema);
			}
			// parse through a reader that does not resolve external entities
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			// Namespace awareness lets the reader report element namespace URIs, which JAXB needs
			// to bind elements to classes.
			parserFactory.setNamespaceAware(true);
			parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			XMLReader reader = parserFactory.newSAXParser().getXMLReader();
			obj = (E) unmarshaller.unmarshal(new SAXSource(reader, new InputSource(new StringReader(xmlStr))));
		} catch (JAXBException | ParserConfigurationException | SAXException e) {
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new RestException(msg, e);
		}

		return obj;
	}
	
	private Schema getSchema(String schemaFile) throws RestException {
		Schema schema = null;
		try {
			SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			// The schema path is resolved the same way as in unmarshal: relative to JaxbParser's
			// package, or from the classpath root when it starts with '/'.
			schema = schemaFactory.newSchema(JaxbParser.class.getResource(schemaFile));
		} catch (SAXException e) {
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new RestException(msg, e);
		}
		return schema;
	}
}
