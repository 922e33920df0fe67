package TeldeVo;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This is the class implementation of the Report Table.
 */
public class ReportView extends ReportIteratorRequest
    implements adf, ColumnSource, xff
{
  @Override
  public void a(ReportDefinition st_desc) throws ReportException
  {
    b(st_desc);

    QueryBlock st = ((btb)st_desc.f("query")).g();
    String name = st.G();
    // Subreport paths are added only when expanding multi-values is turned on for the connection.
    expandSubreports = ConnectionSettings.expandMultiValues(l);

    RequestElement[] elems = null;

    try
    {
      elems = l.b(l.a(),
                                         "Reports",
                                         name);
    }
    catch (Exception ex)
    {
      throw ExceptionTranslator.a(ex);
    }

    // Without a matching report, or when the report has no URL, no request is sent.
    if (elems.length == 0)
    {
      ServiceException ex = MessageFormatter.a("No report found with the name: {0}.",
                                                                       new Object[]
                                                                       {
                                                                       name
      }).b();
      throw ExceptionTranslator.a(ex);
    }

    String url = elems[0].a("other:ReportURL");

    if (StringUtils.I(url))
    {
      ServiceException ex = MessageFormatter.a("Report view [{0}] did not set a report URL.",
                                                                       new Object[]
                                                                       {
                                                                       name
      }).b();
      throw ExceptionTranslator.a(ex);
    }

    // Get prompt data, and generate request string
    PromptMetadata metadata = PropertyParser.b(l,
                                                                l.a(),
                                                                "Reports",
                                                                st.G());
    PromptCollector walker = new PromptCollector(metadata);
    walker.collectPrompts(st.ad_());
    ArrayList array = walker.getParameters();
    HashMap prompts = walker.getPromptValues();
    Enumeration keys = StringUtils.e(prompts);
    // The array holds alternating keys and values, so it is twice the number of prompts.
    parameterPairs = new String[prompts.size() * 2];

    for (int i = 0; keys.hasMoreElements(); i += 2)
    {
      String key = (String)keys.nextElement();
      String value = (String)prompts.get(key);
      parameterPairs[i] = key;
      parameterPairs[i + 1] = value;
    }

    outputWriter = new qef("utf-8", this);

    // Collect the sub table paths from the subrepeat entries of the prompt info.
    ArrayList paths = new ArrayList();
    // The root entry path always comes first; subrepeat paths are added once each.
    paths.add("/Report_Data/Report_Entry");

    if (expandSubreports)
    {
      Iterator it = st.a().iterator();

      while (it.hasNext())
      {
        SelectItem column = (SelectItem)it.next();

        // A wildcard brings in the subrepeat paths of every prompt column.
        if (column instanceof WildcardColumn)
        {
          // wildcard
          for (int i = 0; i < metadata.b(); i++)
          {
            String path = metadata.a(i, "other:Subrepeat");

            if (!StringUtils.I(path) &&
                !paths.contains(path))
            {
              paths.add(path);
            }
          }
        }
        else if (column instanceof ColumnRef)
        {
          String path = metadata.a(column.c()).a("other:Subrepeat");

          if (!StringUtils.I(path) &&
              !paths.contains(path))
          {
            paths.add(path);
          }
        }
      }
    }

    renderer = new xjf(st_desc,
                                                       expandSubreports,
                                                       parameterPairs);
    renderer.a(false);
    renderer.b(false);
    renderer.a(walker.getXPathMap(false));
    renderer.b(walker.getXPathMap(true));
    renderer.j("root");
    renderer.c(true);
    renderer.a(paths);

    uff request = buildRequest(url, false, array);
    iff iterator = new iff(request);
    iterator.a(this);

    try
    {
      // The first failure is kept. Later callbacks may already have set failure, which is not
      // overwritten.
      iterator.b();
    }
    catch (Exception ex)
    {
      if (failure == null)
      {
        failure = ex;
      }
    }
    finally
    {
      // The iterator is always closed, even when the request throws.
      iterator.d();
    }

    /* Check the error response */
    String errorMessage = null;

    if (errorBuffer != null)
    {
      errorMessage = errorBuffer.e();
    }

    if (failure != null)
    {
      // Combines the response text with the failure message.
      errorMessage = StringUtils.j(errorMessage,
                                                    StringUtils.a(failure));
    }

    // An invalid ID error is translated separately from all other errors.
    if (errorMessage != null && errorMessage.contains(" is not a valid ID value for type "))
    {
      throw ExceptionTranslator.d(new ServiceException(errorMessage));
    }

    if (!StringUtils.I(errorMessage))
    {
      if (failure != null)
      {
        throw ExceptionTranslator.c(failure,
                                                       new ServiceException(errorMessage));
      }
      else
      {
        throw ExceptionTranslator.a(new ServiceException(errorMessage));
      }
    }

    // Rendering finishes only when there was no error.
    renderer.a();
  }

  @Override
  public String a()
  {
    return null;
  }

  @Override
  public void a(char[] value,
                                         int length,
                                         int start) throws Exception
  {
    renderer.b(value, length, start);
  }

  @Override
  public void b(String protocol, int code, String text)
  {
    // Any status other than 200 sends the body into the error buffer instead of the output.
    if (code != 200)
    {
      errorBuffer = new rdf();
    }
  }

  @Override
  public void b(int data, String options)
  {
    // This only replaces an error buffer that already exists, discarding what it held.
    if (data != 0 && errorBuffer != null)
    {
      errorBuffer = new rdf();
      try
      {
        errorBuffer.b("[").b(String.valueOf(data)).b("] ").b(options);
      }
      catch (ReportException ex)
      {
        /* Ignore */
      }
    }
  }

  @Override
  public void a(int type,
                                         byte[] buf,
                                         int pos,
                                         int length)
  {
    // Once writing has failed, all further data is ignored.
    if (failure != null)
    {
      return;
    }

    if (errorBuffer != null)
    {
      try
      {
        // Error text is capped at about 8192 characters.
        if (errorBuffer.c() < 8192)
        {
          errorBuffer.b(buf, pos, (pos + length));
        }
      }
      catch (ReportException ex)
      {
        /* Ignore */
      }

      return;
    }

    try
    {
      outputWriter.a(buf, pos, length);
    }
    catch (Exception ex)
    {
      failure = ex;
    }
  }

  private rdf errorBuffer = null;

  private Exception failure = null;

  private String[] parameterPairs = null;
  private qef outputWriter = null;
  private rif renderer = null;
  private boolean expandSubreports = false;

  //---------------------------------------------------------------------------
  // Unused callbacks
  //---------------------------------------------------------------------------

  @Override
  public void a(int value)
  {
  }

  @Override
  public void b(int value)
  {
  }

  @Override
  public void a(String name,
                                         int value,
                                         String data)
  {
  }

  @Override
  public void c(String name, String value)
  {
  }

  @Override
  public void a(int data, String options)
  {
  }

  @Override
  public void c(int data, String options)
  {
  }

  @Override
  public void a(String first, String second, String third, String fourth, String fifth, boolean flag)
  {
  }

  @Override
  public void c(String value)
  {
  }

  @Override
  public void a(String name, boolean[] tags)
  {
  }

  @Override
  public void a(byte[] data, String name, String type, String parents, boolean[] visible)
  {
  }
}
