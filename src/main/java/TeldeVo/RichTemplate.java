/*
 * Rejects every use of a rich template. The constructor and each operation except getContent throw
 * ReportException with code rsb:rich_template. Because construction always throws, no instance of
 * this class is ever obtained.
 */
package TeldeVo;

import java.io.InputStream;

class RichTemplate implements Template {
	public RichTemplate(String type, String name) throws ReportException {
		throw new ReportException("rsb:rich_template", "Not supported in this edition.");
	}

	public TemplateContent getContent() {
		return null;
	}

	public void setContent(TemplateContext conn) throws ReportException {
		throw new ReportException("rsb:rich_template", "Not supported in this edition.");
	}

	public void open() throws ReportException {
		throw new ReportException("rsb:rich_template", "Not supported in this edition.");
	}

	public void load(InputStream in) throws ReportException {
		throw new ReportException("rsb:rich_template", "Not supported in this edition.");
	}

}
