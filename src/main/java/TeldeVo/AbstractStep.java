/*
 * Base type for executable steps that carry a title, detail and closed flag.
 */
package TeldeVo;

public abstract class AbstractStep {
    public String title;
    public String detail;

    protected boolean closed = false;

    public abstract void execute() throws ReportException;
}
