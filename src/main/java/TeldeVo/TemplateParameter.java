package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>A parameter reference of the form {@code <<name>>} found in a template</p>
 */
public class TemplateParameter {

  /**
   * <p>The name of the parameter</p>
   */
  public final String name;
  /**
   * <p>The index of the opening {@code <<}</p>
   */
  public final int start;
  /**
   * <p>The index just after the closing {@code >>}</p>
   */
  public final int end;

  public TemplateParameter(String name, int start, int end) {
    this.name = name;
    this.start = start;
    this.end = end;
  }

  /**
   * <p>Fills in a template with the given parameter values</p>
   *
   * @param template The template to use
   * @param parameters The parameters found in the template
   * @param body the parameter values by name
   * @param sb The stringbuilder the result is appended to
   *
   * @throws ReportException if 'body' does not contain a referenced parameter.
   */
  public static void fillTemplate(String template, ArrayList<TemplateParameter> parameters,
    HashMap<String, String> body, StringBuilder sb) throws ReportException {

    // Text between parameters is copied from copypos, which jumps to each parameter's end.
    int copypos = 0;
    // Parameters must be in ascending start order and must not overlap, as parseParameters returns
    // them.
    for (TemplateParameter p : parameters) {
      if (!body.containsKey(p.name)) {
        throw ErrorBuilder.error("Template references parameter [{0}] "
          + "which is not present in the Parameters list", p.name);
      }

      if (copypos < p.start) {
        sb.append(template.substring(copypos, p.start));
      }

      // Values are XML-escaped; the text around them is copied unchanged.
      sb.append(StringUtils.escapeXml(body.get(p.name)));
      copypos = p.end;
    }

    if (copypos < template.length()) {
      sb.append(template.substring(copypos));
    }
  }

  /**
   * <p>Parses the parameters from the template</p>
   *
   * @param template The template to parse the parameters from
   *
   * @return The parameters that is parsed from the template
   *
   * @throws ReportException If the template does not meet the format specifications
   */
  public static ArrayList<TemplateParameter> parseParameters(String template) throws ReportException {

    ArrayList<TemplateParameter> parameters = new ArrayList<TemplateParameter>();

    int startpos = 0;

    while (startpos < template.length()) {

      int ip1 = template.indexOf('<', startpos);

      // A lone '<' at the very end ends parsing instead of raising an error.
      if (ip1 == -1 || ip1 + 1 == template.length()) {
        break;
      }

      // A single '<' is plain text; scanning resumes just after it.
      if (template.charAt(ip1 + 1) != '<') {
        startpos = ip1 + 1;
        continue;
      }

      int ip2 = template.indexOf('>', ip1 + 1);

      if (ip2 == -1)
        throw ErrorBuilder.error("Could not parse SOAP template at {0}: {1}", startpos,
          "End of template is an incomplete parameter");

      if (ip2 + 1 == template.length())
        throw ErrorBuilder.error("Could not parse SOAP template at {0}: {1}", startpos,
          "End of template is an incomplete parameter");

      if (template.charAt(ip2 + 1) != '>')
        throw ErrorBuilder.error("Could not parse SOAP template at {0}: {1}", ip2,
          "Parameter name cannot contain the > character (started at index " + (ip1 + 1) + ")");

      // Example: in "a<<Id>>b", ip1=1 and ip2=5, the name is "id" and end is 7.
      String name = normalizeName(template.substring(ip1 + 2, ip2));

      parameters.add(new TemplateParameter(name, ip1, ip2 + 2));

      startpos = ip2 + 2;
    }

    return parameters;
  }

  /**
   * <p>Normalizes the name so that parameter retrieval becomes easy</p>
   *
   * @param name The name to normalize
   *
   * @return The normalized name
   */
  public static String normalizeName(String name) {
    return name.toLowerCase();
  }
}
