/*
 * Holds paging counts, an enabled flag and a feed element that the constructor creates and names
 * "feed"; clone defers to the base class.
 */
package TeldeVo;

public class FeedContext extends CloneableBase {
  private int rowCount = 0;
  private int columnCount = 0;
  private int pageIndex = 0;
  private int pageSize = 0;
  private FeedElement feed = null;
  public boolean enabled = false;

  public FeedContext() {
    feed = new FeedElement();
    feed.setName("feed");
  }

  public FeedElement getFeed() {
    return feed;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
}
