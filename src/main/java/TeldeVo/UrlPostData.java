/*
 * Immutable pair of a request URL and the data to post with it.
 */
package TeldeVo;

class UrlPostData {

  public final String url;
  public final String postData;

  UrlPostData(
        String url,
        String data) {
    this.url = url;
    this.postData = data;
  }

}
