/*
 * Runs a report query against a remote report service over HTTP and turns the streamed reply into
 * rows. execute finds the report's URL from its metadata and gathers prompt values from the WHERE
 * clause. It then chooses which paths to read, configures an XmlResponseHandler and, when
 * subreport expansion is on, a MultiValueExpander, and sends the request. The HTTP callbacks share
 * fields with execute: onError starts an error buffer for a non-200 status, and onChunk sends body
 * bytes either to that buffer or to the output writer. onChars forwards text to the renderer, and
 * processRow fills each row it is given. After the exchange, execute turns any buffered error text
 * or recorded failure into a thrown exception.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This is the class implementation of the Report Table.
 */
public class ReportView extends ReportIteratorRequest
    implements ResponseListener, ColumnSource, CharSink, CountCallback
{
  @Override
  public void execute(ReportDefinition st_desc) throws ReportException
  {
    initialize(st_desc, false);

    QueryBlock st = (QueryBlock)((SqlStatement)st_desc.getAttribute("query")).getQuery();
    String name = st.getFrom().getTable();
    // This setting decides both which subrepeat paths are collected and whether an expander is
    // created.
    expandSubreports = ConnectionSettings.expandMultiValues(connection);

    SoapTableDescriptor[] elems = null;

    try
    {
      elems = connection.queryMetadata(connection.getCatalog(),
                                         "Reports",
                                         name);
    }
    catch (Exception ex)
    {
      throw ExceptionTranslator.translate(ex);
    }

    // An empty result means there is no report with that name. Otherwise only the first
    // descriptor's ReportURL attribute is read.
    if (elems.length == 0)
    {
      ServiceException ex = MessageFormatter.format("No report found with the name: {0}.",
                                                                       new Object[]
                                                                       {
                                                                       name
      }).build();
      throw ExceptionTranslator.translate(ex);
    }

    String url = elems[0].getAttribute("other:ReportURL");

    if (StringUtils.isEmpty(url))
    {
      ServiceException ex = MessageFormatter.format("Report view [{0}] did not set a report URL.",
                                                                       new Object[]
                                                                       {
                                                                       name
      }).build();
      throw ExceptionTranslator.translate(ex);
    }

    // Get prompt data, and generate request string
    PromptMetadata metadata = PropertyParser.loadMetadata(connection,
                                                                name,
                                                                "Reports",
                                                                null);
    PromptCollector walker = new PromptCollector(metadata);
    walker.collectPrompts(st.getWhere());
    ArrayList array = walker.getParameters();
    HashMap prompts = walker.getPromptValues();
    Enumeration keys = java.util.Collections.enumeration(prompts.keySet());
    // Prompt names and values are flattened into alternating pairs. Two prompts give the
    // four-element array [k1, v1, k2, v2], which processRow walks two entries at a time.
    parameterPairs = new String[prompts.size() * 2];

    for (int i = 0; keys.hasMoreElements(); i += 2)
    {
      String key = (String)keys.nextElement();
      String value = (String)prompts.get(key);
      parameterPairs[i] = key;
      parameterPairs[i + 1] = value;
    }

    // Body bytes from onChunk are written here as UTF-8. This view is passed as the writer's last
    // argument, and onChars forwards text to the renderer.
    outputWriter = new ChunkedByteSink(4096, "utf-8", null, this);

    // Collect the sub table paths from the subrepeat entries of the prompt info.
    ArrayList paths = new ArrayList();
    // The main entry path is always read. Subrepeat paths are appended only when expansion is on,
    // and each path is added at most once.
    paths.add("/Report_Data/Report_Entry");

    if (expandSubreports)
    {
      Iterator it = st.getSelectItems().iterator();

      while (it.hasNext())
      {
        SelectItem column = (SelectItem)it.next();

        // A wildcard pulls in the subrepeat path of every metadata column, while a plain column
        // reference adds only the path of its own column.
        if (column instanceof WildcardColumn)
        {
          // wildcard
          for (int i = 0; i < metadata.count(); i++)
          {
            String path = metadata.getAttributeAt(i, "other:Subrepeat");

            if (!StringUtils.isEmpty(path) &&
                !paths.contains(path))
            {
              paths.add(path);
            }
          }
        }
        else if (column instanceof ColumnRef)
        {
          String path = metadata.findColumn(column.getName()).getAttribute("other:Subrepeat");

          if (!StringUtils.isEmpty(path) &&
              !paths.contains(path))
          {
            paths.add(path);
          }
        }
      }
    }

    // Each row gets the prompt values; with subreports, the expander makes a row of each
    // instance of the subrepeats the query reads.
    renderer = new XmlResponseHandler(st_desc);
    renderer.setListener(this);
    renderer.setIncludeRoot(false);
    renderer.setValueMap(walker.getXPathMap(false));
    // The aggregate map is kept in a field because processRow uses its values as the columns to
    // join when there is no expander.
    aggregates = walker.getXPathMap(true);
    renderer.setAggregateMap(aggregates);
    renderer.setRootName("root");
    renderer.setSkipEmpty(true);
    renderer.setPaths(paths);

    if (expandSubreports)
    {
      // The expander exists only when subreport expansion is on, so processRow's null test on it
      // chooses between expanding rows and joining values.
      expander = new MultiValueExpander("RowNumber", "RowIndex", ConnectionSettings.getExpandMultiValueLimit(connection));

      for (int i = 0; i < metadata.count(); i++)
      {
        String path = metadata.getAttributeAt(i, "other:Subrepeat");

        // Only columns whose subrepeat path was collected above are registered, each under its
        // column name.
        if (paths.contains(path))
        {
          expander.addValue(metadata.getColumn(i).getName(), path);
        }
      }
    }

    HttpRequest request = buildRequest(url, false, array);
    HttpExchange iterator = new HttpExchange(request);
    iterator.setListener(this);

    // An exception from the exchange is kept only if no write failure was recorded earlier. The
    // exchange is closed either way before errors are examined.
    try
    {
      iterator.execute();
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
      iterator.close();
    }

    /* Check the error response */
    String errorMessage = null;

    if (errorBuffer != null)
    {
      errorMessage = errorBuffer.decode();
    }

    // The two sources combine. With error text "Bad ID" and a failure message "timeout", the
    // result is "Bad ID (timeout)"; with no error text, only the failure message is used.
    if (failure != null)
    {
      errorMessage = StringUtils.isEmpty(errorMessage) ? StringUtils.messageOf(failure)
                                                    : errorMessage + " (" + StringUtils.messageOf(failure) + ")";
    }

    // A message about an invalid ID value is raised through ExceptionTranslator.create and is not
    // wrapped with the failure.
    if (errorMessage != null && errorMessage.contains(" is not a valid ID value for type "))
    {
      throw ExceptionTranslator.create(new ServiceException(errorMessage));
    }

    if (!StringUtils.isEmpty(errorMessage))
    {
      // When a failure was recorded it is wrapped together with the message; error text from a
      // non-200 body alone is translated as a plain service error.
      if (failure != null)
      {
        throw ExceptionTranslator.wrap(failure,
                                                       new ServiceException(errorMessage));
      }
      else
      {
        throw ExceptionTranslator.translate(new ServiceException(errorMessage));
      }
    }
  }

  @Override
  public String getName()
  {
    return null;
  }

  @Override
  public void onChars(char[] value,
                                         int length,
                                         int start) throws Exception
  {
    renderer.write(value, length, start);
  }

  /**
   * Gives the row the values of the prompts, then commits it: with subreports, a row of each
   * instance; else with the markup of all instances of a multi-instance field in its column.
   */
  @Override
  public void processRow(ReportDefinition report) throws ReportException
  {
    for (int i = 0; i < parameterPairs.length; i += 2)
    {
      report.setValue(parameterPairs[i], parameterPairs[i + 1]);
    }

    if (expander != null)
    {
      expander.expand(report, null);
    }
    else
    {
      for (String column : aggregates.values())
      {
        StringBuilder markup = new StringBuilder();

        // The values of a repeated field are joined with no separator, so instances "x" and "y"
        // give "xy". A column with no instances keeps the value it already has.
        for (int i = 0; i < report.getRow().getCount(column); i++)
        {
          markup.append(report.getRow().getAt(column, i));
        }

        if (markup.length() > 0)
        {
          report.setValue(column, markup.toString());
        }
      }

      report.commit();
    }
  }

  @Override
  public void onError(String protocol, int code, String text)
  {
    // Any status other than 200 makes onChunk collect the body as error text instead of rendering
    // it.
    if (code != 200)
    {
      errorBuffer = new ByteArrayBuilder();
    }
  }

  @Override
  public void onCodeText(int data, String options)
  {
    // Only after a non-200 status does a nonzero code replace the buffer with a fresh one holding
    // "[code] text", for example "[42] Bad request". This discards any body bytes gathered before.
    if (data != 0 && errorBuffer != null)
    {
      errorBuffer = new ByteArrayBuilder();
      try
      {
        errorBuffer.appendString("[").appendString(String.valueOf(data)).appendString("] ").appendString(options);
      }
      catch (ErrorCodeException ex)
      {
        /* Ignore */
      }
    }
  }

  @Override
  public void onChunk(int type,
                                         long total,
                                         int status,
                                         byte[] buf)
  {
    int pos = 0;
    int length = buf.length;
    // Once a write has failed, later chunks are ignored.
    if (failure != null)
    {
      return;
    }

    if (errorBuffer != null)
    {
      try
      {
        // Error text stops growing once the buffer reaches 8192 bytes. The check is made before
        // each append, so the last chunk can carry the buffer past that size.
        if (errorBuffer.length() < 8192)
        {
          errorBuffer.append(buf, pos, (pos + length));
        }
      }
      catch (ErrorCodeException ex)
      {
        /* Ignore */
      }

      return;
    }

    try
    {
      outputWriter.write(buf, pos, length);
    }
    catch (Exception ex)
    {
      // Only the first write failure is recorded, because of the early return above; execute
      // reports it after the exchange ends.
      failure = ex;
    }
  }

  /**
   * Non-null from a non-200 status onward; its decoded content becomes the error message that
   * execute reports.
   */
  private ByteArrayBuilder errorBuffer = null;

  /**
   * Set by a failed write in onChunk or by an exception from the exchange, whichever happens
   * first.
   */
  private Exception failure = null;

  /**
   * Alternating prompt names and values, filled by execute and read by processRow.
   */
  private String[] parameterPairs = null;
  private ChunkedByteSink outputWriter = null;
  private XmlResponseHandler renderer = null;
  private MultiValueExpander expander = null;
  private boolean expandSubreports = false;
  private Hashtable<String, String> aggregates = null;

  //---------------------------------------------------------------------------
  // Unused callbacks
  //---------------------------------------------------------------------------

  @Override
  public void onCode(int value)
  {
  }

  @Override
  public void onIndex(int value)
  {
  }

  @Override
  public void onNamedIntText(String name,
                                         int value,
                                         String data)
  {
  }

  @Override
  public void onHeader(String name, String value)
  {
  }

  @Override
  public void onCodeAt(int data, String options)
  {
  }

  @Override
  public void onIndexedText(int data, String options)
  {
  }

  @Override
  public void onRecord(String first, String second, String third, String fourth, String fifth, boolean flag)
  {
  }

  @Override
  public void onText(String value)
  {
  }

  @Override
  public void onFlagged(String name, boolean[] tags)
  {
  }

  @Override
  public void onMessage(byte[] data, String name, String type, String parents, boolean[] visible)
  {
  }

  @Override
  public void onTriple(int value, String name, String data)
  {
  }
}
