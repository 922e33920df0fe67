/*
 * Prepares an OAuthClient from a ReportDefinition's properties before a token request, and saves
 * the tokens afterwards in postConfigure. configure picks fixed JWT parameters when the client
 * uses JWT, or a refresh grant when the auth scheme id is 4. It then applies the shared settings
 * and a token URL built from the URL and Tenant properties. Saving derives the token lifetime from
 * the access token's JWT claims, falling back to 1800 seconds.
 */
package TeldeVo;

public class OAuth2Authenticator extends OAuthHandler {
   @Override
   public void configure(ReportDefinition definition, OAuthClient client) throws ReportException {
      int authScheme = ConnectionSettings.getAuthSchemeId(ConnectionSettings.getConnection(definition));
      if (client.usesJwt()) {
         client.setJwtAlgorithm("RSA-SHA256");
         client.setJwtIssuer("wd");
         client.setJwtExpiration(300);
         this.clientType = "WEB";
      } else if (authScheme == 4) {
         // OAuthISU: refresh with the stored refresh token
         this.clientType = "WEB";
         client.setGrantType("refresh");
         client.setRefreshToken(definition.getProperty("refresh_token"));
         // The check reads the client's value after it is set, so a missing or empty refresh_token
         // property fails here with code 196612.
         if (StringUtils.isNullOrEmpty(client.getRefreshToken())) {
            throw SchemaException.wrap(ErrorBuilder.create("Cannot perform interactive login with AuthScheme=OAuthISU. This usually happens because an OAuthRefreshToken was not provided, or because the ISU request failed. Check your logs for more details.").withCode(196612).build());
         }
      }

      // The flag is true only when clientType equals "app", ignoring case. Both branches above set
      // "WEB", so it can be true only when neither branch ran.
      OAuthHandler.apply(definition, client, StringUtils.equalsIgnoreCase(this.clientType, "app"));
      client.setClientSecret(definition.getProperty("client_secret"));
      client.setVerifier(definition.getProperty("Verifier"));
      client.setTokenUrl(buildTokenUrl(definition));
   }

   @Override
   public void postConfigure(ReportDefinition definition, OAuthClient client) throws ReportException {
      storeTokens(definition, client);
   }

   public static void storeTokens(ReportDefinition definition, OAuthClient client) throws ReportException {
      long expiresIn = tokenLifetime(client.getAccessToken());
      if (expiresIn <= 0L) {
         // A lifetime of zero or less, including the -1 for an unreadable token, becomes 1800
         // seconds (30 minutes).
         expiresIn = 1800L;
      }

      definition.setValue("OAuthAccessToken", client.getAccessToken());
      definition.setValue("OAuthRefreshToken", client.getRefreshToken());
      definition.setValue("OAuthExpiresIn", "" + expiresIn);
      // Tokens and lifetime go out together as one row, so a later run can reuse or refresh them.
      definition.commit();
   }

   public static String buildTokenUrl(ReportDefinition definition) throws ReportException {
      // No slash handling is done: a URL of "U" and a Tenant of "T" give "U/ccx/oauth2/T/token".
      return definition.getProperty("URL") + "/ccx/oauth2/" + definition.getProperty("Tenant") + "/token";
   }

   // Lifetime in seconds from the JWT's iat and exp claims, or -1 if it cannot be read.
   public static long tokenLifetime(String token) {
      if (StringUtils.isNullOrEmpty(token)) {
         return -1L;
      } else {
         // A JWT must split into exactly three dot-separated parts; the middle part is the
         // base64url-encoded JSON payload.
         String[] parts = StringUtils.split(token, '.');
         if (parts.length != 3) {
            return -1L;
         } else {
            try {
               String payload = StringUtils.decodeBase64Url(parts[1]);
               JsonNavigator parser = new JsonNavigator(payload);
               if (parser.hasPath("iat") && parser.hasPath("exp")) {
                  parser.select("iat");
                  // A claim that is not a number parses as -1. For example, iat 1000 and exp 4600
                  // give a lifetime of 3600.
                  long issuedAt = StringUtils.parseLong(parser.currentValue(), -1L);
                  parser.select("exp");
                  long expiresAt = StringUtils.parseLong(parser.currentValue(), -1L);
                  return expiresAt - issuedAt;
               } else {
                  return -1L;
               }
            } catch (Exception e) {
               return -1L;
            }
         }
      }
   }
}
