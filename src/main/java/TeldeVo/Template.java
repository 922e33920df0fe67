package TeldeVo;

import java.io.InputStream;

/**
 * A template: loaded from a stream, given its content, opened, and read back as its content.
 */
interface Template
{
	TemplateContent getContent();

	void setContent(TemplateContext context) throws ReportException;

	void open() throws ReportException;

	void load(InputStream in) throws ReportException;
}
