# Sign-in stand-in (part of the Workday stand-in, workday_stub.py): the OAuth 2.0 authorize page
# and token endpoint of the tenant, and an AD FS server (/adfs/oauth2) for AuthScheme=AzureAD. It
# is not an identity service: the authorize pages approve at once and send the browser back to the
# callback URL with a code (the page shows it too). The token endpoint answers the
# authorization-code, refresh-token, JWT-bearer and SAML2-bearer grants with an access token (a JWT
# with iat/exp) and a refresh token; it checks the client's id and secret (clients.json), the code
# it issued, the refresh tokens it issued or clients.json holds (an ISU's), a JWT signed with the
# key of jwt.pem's certificate, a SAML assertion that its AD FS issued; it refuses anything else
# with an OAuth error body. Once any grant has been used, data calls are accepted only with a
# token it issued that has not expired. Standard library only.

import base64
import hashlib
import html
import json
import os
import re
import threading
import time
import uuid
from urllib.parse import urlencode

HERE = os.path.dirname(os.path.abspath(__file__))
SHA256_INFO = bytes.fromhex('3031300d060960864801650304020105000420')
SAML = 'urn:oasis:names:tc:SAML:2.0:assertion'


class OAuthError(Exception):
    def __init__(self, status, error, description, **extra):
        super().__init__(description)
        self.status = status
        self.body = dict({"error": error, "error_description": description}, **extra)


def b64url(data):
    return base64.urlsafe_b64encode(data).rstrip(b'=').decode()


def unb64url(text):
    return base64.urlsafe_b64decode(text + '=' * (-len(text) % 4))


def der(data, pos):
    """The tag, content start and content end of the DER element at pos."""
    tag, length, pos = data[pos], data[pos + 1], pos + 2
    if length & 0x80:
        count = length & 0x7f
        length, pos = int.from_bytes(data[pos:pos + count], 'big'), pos + count
    return tag, pos, pos + length


def elements(data, start, end):
    out = []
    while start < end:
        out.append(der(data, start))
        start = out[-1][2]
    return out


def rsa_key(pem_file):
    """The modulus and exponent of the RSA key of a PEM certificate."""
    text = open(pem_file).read()
    cert = base64.b64decode(''.join(l for l in text.splitlines() if l and not l.startswith('-----')))
    tbs = der(cert, der(cert, 0)[1])
    fields = [e for e in elements(cert, tbs[1], tbs[2]) if e[0] != 0xa0]   # without the version
    spki = fields[5]                                                          # serial, alg, issuer, validity, subject, key
    bits = elements(cert, spki[1], spki[2])[1]
    key = der(cert, bits[1] + 1)
    n, e = elements(cert, key[1], key[2])[:2]
    return int.from_bytes(cert[n[1]:n[2]], 'big'), int.from_bytes(cert[e[1]:e[2]], 'big')


def rs256_valid(signed, signature, key):
    """Whether signature is the RSASSA-PKCS1-v1_5 SHA-256 signature of signed by the key."""
    n, e = key
    size = (n.bit_length() + 7) // 8
    if len(signature) != size:
        return False
    digest = SHA256_INFO + hashlib.sha256(signed).digest()
    return pow(int.from_bytes(signature, 'big'), e, n).to_bytes(size, 'big') == \
        b'\x00\x01' + b'\xff' * (size - len(digest) - 3) + b'\x00' + digest


class SignIn:
    def __init__(self, config=os.path.join(HERE, 'clients.json'), lifetime=1800):
        with open(config) as f:
            conf = json.load(f)
        self.clients = conf['clients']
        self.adfs_clients = conf['adfs_clients']
        self.jwt_key = rsa_key(os.path.join(HERE, conf['jwt_certificate']))
        self.lifetime = lifetime
        self.lock = threading.Lock()
        self.codes = {}                                   # code -> (issuer, client id, redirect uri)
        self.refresh = dict(conf['isu_refresh_tokens'])   # refresh token -> client id
        self.adfs_refresh = {}
        self.access = {}                                  # access token -> expiry
        self.assertions = {}                              # SAML assertion id -> expiry

    # ------------------------------------------------------------------ authorize pages

    def authorize(self, issuer, query):
        """A redirect to redirect_uri with a new code (and state), and a page that shows the code."""
        q = {k: v[0] for k, v in query.items()}
        known = self.adfs_clients if issuer == 'adfs' else self.clients
        if q.get('response_type') != 'code':
            raise OAuthError(400, 'unsupported_response_type', 'response_type must be code')
        if q.get('client_id') not in known:
            raise OAuthError(400, 'invalid_client', 'Unknown client_id: %s' % q.get('client_id', ''))
        code = uuid.uuid4().hex
        with self.lock:
            self.codes[code] = (issuer, q['client_id'], q.get('redirect_uri', ''))
        back = dict(code=code, **({'state': q['state']} if 'state' in q else {}))
        location = q.get('redirect_uri') and q['redirect_uri'] + ('&' if '?' in q['redirect_uri'] else '?') + urlencode(back)
        page = ('<html><body><p>Signed in to the stand-in; access given to %s.</p><p>Code: <code>%s</code></p></body></html>'
                % (html.escape(q['client_id']), code))
        return location, page

    # ------------------------------------------------------------------ token endpoints

    def client(self, form, known, secret=True):
        cid = form.get('client_id', '')
        if cid not in known or secret and known[cid] != form.get('client_secret'):
            raise OAuthError(401, 'invalid_client', 'Invalid client id or secret')
        return cid

    def code(self, form, issuer, cid):
        with self.lock:
            entry = self.codes.pop(form.get('code', ''), None)
        if entry is None or entry[:2] != (issuer, cid):
            raise OAuthError(400, 'invalid_grant', 'The code is not one that was issued to this client, or it was used')
        if entry[2] and entry[2] != form.get('redirect_uri'):
            raise OAuthError(400, 'invalid_grant', 'redirect_uri is not the one the code was issued for')

    def token(self, tenant, form):
        grant = form.get('grant_type', '')
        if grant == 'authorization_code':
            cid = self.client(form, self.clients)
            self.code(form, 'workday', cid)
        elif grant == 'refresh_token':
            cid = self.client(form, self.clients)
            if self.refresh.get(form.get('refresh_token')) != cid:
                raise OAuthError(400, 'invalid_grant', 'Unknown refresh token')
        elif grant == 'urn:ietf:params:oauth:grant-type:jwt-bearer':
            cid = self.jwt(form.get('assertion', ''))
        elif grant == 'urn:ietf:params:oauth:grant-type:saml2-bearer':
            cid = self.client(form, self.clients, secret=False)
            self.saml(form.get('assertion', ''))
        else:
            raise OAuthError(400, 'unsupported_grant_type', 'Unsupported grant_type: %s' % grant)
        now = int(time.time())
        claims = {"iss": "workday-stand-in", "sub": cid, "aud": tenant, "iat": now, "exp": now + self.lifetime,
                  "jti": uuid.uuid4().hex}
        access = '%s.%s.' % (b64url(b'{"alg":"none","typ":"JWT"}'), b64url(json.dumps(claims).encode()))
        refresh = form.get('refresh_token') or 'rt-' + uuid.uuid4().hex
        with self.lock:
            self.access[access] = now + self.lifetime
            self.refresh[refresh] = cid
        return {"access_token": access, "refresh_token": refresh, "token_type": "Bearer", "expires_in": self.lifetime}

    def jwt(self, assertion):
        """The subject of a JWT signed RS256 with the key of jwt.pem that has not expired."""
        parts = assertion.split('.')
        try:
            header, claims = json.loads(unb64url(parts[0])), json.loads(unb64url(parts[1]))
            valid = header.get('alg') == 'RS256' and rs256_valid(('%s.%s' % tuple(parts[:2])).encode(), unb64url(parts[2]),
                                                                 self.jwt_key)
        except (ValueError, IndexError):
            valid = False
        if not valid:
            raise OAuthError(400, 'invalid_grant', 'The JWT is not signed by the registered certificate')
        if not claims.get('sub') or int(claims.get('exp', 0)) <= time.time():
            raise OAuthError(400, 'invalid_grant', 'The JWT has no subject or has expired')
        return claims['sub']

    def saml(self, assertion):
        try:
            text = unb64url(assertion).decode('utf-8')
            aid = re.search(r'<saml:Assertion [^>]*\bID="([^"]+)"', text).group(1)
        except (ValueError, AttributeError, UnicodeDecodeError):
            raise OAuthError(400, 'invalid_grant', 'The assertion is not a SAML 2.0 assertion')
        if self.assertions.get(aid, 0) <= time.time():
            raise OAuthError(400, 'invalid_grant', 'The SAML assertion was not issued by the identity provider or has expired')

    def adfs_token(self, host, form):
        """The AD FS token endpoint: a SAML assertion (base64) as access token, for a code or a refresh token."""
        try:
            cid = self.client(form, self.adfs_clients)
            if form.get('grant_type') == 'authorization_code':
                self.code(form, 'adfs', cid)
            elif form.get('grant_type') != 'refresh_token' or self.adfs_refresh.get(form.get('refresh_token')) != cid:
                raise OAuthError(400, 'invalid_grant', 'Unknown grant or refresh token')
        except OAuthError as e:
            e.body['error_codes'] = [70000 if e.status == 400 else 7000215]
            raise
        now = int(time.time())
        aid = '_' + uuid.uuid4().hex
        stamp = lambda t: time.strftime('%Y-%m-%dT%H:%M:%SZ', time.gmtime(t))
        xml = ('<saml:Assertion xmlns:saml="%s" ID="%s" Version="2.0" IssueInstant="%s"><saml:Issuer>https://%s/adfs</saml:Issuer>'
               '<saml:Subject><saml:NameID>%s</saml:NameID></saml:Subject><saml:Conditions NotBefore="%s" NotOnOrAfter="%s"/>'
               '</saml:Assertion>' % (SAML, aid, stamp(now), host, html.escape(cid), stamp(now), stamp(now + 3600)))
        refresh = form.get('refresh_token') or 'adfs-rt-' + uuid.uuid4().hex
        with self.lock:
            self.assertions[aid] = now + 3600
            self.adfs_refresh[refresh] = cid
        return {"access_token": base64.b64encode(xml.encode()).decode(), "refresh_token": refresh, "token_type": "bearer",
                "expires_in": 3600}

    # ------------------------------------------------------------------ data calls

    def bearer_ok(self, authorization):
        """A Bearer token: any, until a grant has been used; then only one issued here that has not expired."""
        m = re.match(r'^Bearer\s+(\S+)', authorization or '', re.I)
        if not m:
            return False
        with self.lock:
            return not self.access or self.access.get(m.group(1), 0) > time.time()
