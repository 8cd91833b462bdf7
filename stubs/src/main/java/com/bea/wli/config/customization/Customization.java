// Stand-in for the server's customization of a resource: a ref and the environment values to set
// on it, read from and written to the plan XML.
package com.bea.wli.config.customization;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.bea.wli.config.Ref;

public class Customization implements Serializable {

    private final Ref ref;
    private final Map<String, String> envValues;

    public Customization(Ref ref, Map<String, String> envValues) {
        this.ref = ref;
        this.envValues = envValues;
    }

    public Ref getRef() { return ref; }

    public Map<String, String> getEnvValues() { return envValues; }

    /**
     * Reads a plan: {@code <customizations>} holding one
     * {@code <customization type="TYPE" path="PATH">} a ref, each with its
     * {@code <envValue name="NAME">VALUE</envValue>}. Throws on XML it cannot read.
     */
    public static List<Customization> fromXML(InputStream in) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        if (!root.getTagName().equals("customizations")) {
            throw new IllegalArgumentException("Not a customization plan: <" + root.getTagName() + ">");
        }
        List<Customization> customizations = new ArrayList<Customization>();
        NodeList nodes = root.getElementsByTagName("customization");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element node = (Element) nodes.item(i);
            Map<String, String> envValues = new LinkedHashMap<String, String>();
            NodeList values = node.getElementsByTagName("envValue");
            for (int j = 0; j < values.getLength(); j++) {
                envValues.put(((Element) values.item(j)).getAttribute("name"), values.item(j).getTextContent());
            }
            customizations.add(new Customization(new Ref(node.getAttribute("type"), node.getAttribute("path")), envValues));
        }
        return customizations;
    }

    // Writes the plan that fromXML reads
    public static byte[] toXML(List<Customization> customizations) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = (Element) doc.appendChild(doc.createElement("customizations"));
        for (Customization customization : customizations) {
            Element node = (Element) root.appendChild(doc.createElement("customization"));
            node.setAttribute("type", customization.ref.getTypeId());
            node.setAttribute("path", customization.ref.getPath());
            for (Map.Entry<String, String> envValue : customization.envValues.entrySet()) {
                Element value = (Element) node.appendChild(doc.createElement("envValue"));
                value.setAttribute("name", envValue.getKey());
                value.setTextContent(envValue.getValue());
            }
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        transformer.transform(new DOMSource(doc), new StreamResult(out));
        return out.toByteArray();
    }
}
