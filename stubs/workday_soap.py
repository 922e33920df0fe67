# Stand-in for Workday's SOAP web services (part of the Workday stand-in, workday_stub.py): serves
# the WSDL of each service in data/ (data/<Service>.wsdl) and answers the requests the driver
# posts, computing each answer from the request and the JSON data files (the workers of
# allWorkers.json and the locations of locations.json). Requests sign in with a WS-Security
# UsernameToken (user@tenant and the password users.json holds) or a Bearer token.

import datetime as dt
import json
import math
import os
import re
import xml.etree.ElementTree as ET
from xml.sax.saxutils import escape, quoteattr

WD = 'urn:com.workday/bsvc'
WSSE = 'http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd'
ENV = 'http://schemas.xmlsoap.org/soap/envelope/'


class SoapFault(Exception):
    def __init__(self, status, code, text):
        super().__init__(text)
        self.status, self.code, self.text = status, code, text


def fault_body(code, text):
    return ('<?xml version="1.0" encoding="UTF-8"?><SOAP-ENV:Envelope xmlns:SOAP-ENV="%s"><SOAP-ENV:Body><SOAP-ENV:Fault>'
            '<faultcode>SOAP-ENV:%s</faultcode><faultstring>%s</faultstring></SOAP-ENV:Fault></SOAP-ENV:Body>'
            '</SOAP-ENV:Envelope>' % (ENV, code, escape(text)))


def local(tag):
    return tag.rsplit('}', 1)[-1]


def child(el, name):
    return next((c for c in el if local(c.tag) == name), None) if el is not None else None


def children(el, name):
    return [c for c in el if local(c.tag) == name] if el is not None else []


def text_of(el, name, default=None):
    c = child(el, name)
    return c.text.strip() if c is not None and c.text else default


def flag(el, name, default):
    value = text_of(el, name)
    return default if value is None else value.lower() in ('true', '1')


def el(tag, value):
    """The element with the value as its text, or nothing when there is no value."""
    return '' if value is None else '<wd:%s>%s</wd:%s>' % (tag, escape(str(value)), tag)


def type_of(id_el):
    return next((v for k, v in id_el.attrib.items() if local(k) == 'type'), None)


class Services:
    """The services of the data folder and the records they serve."""

    def __init__(self, folder, sources):
        self.folder = folder
        with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'users.json')) as f:
            self.users = json.load(f)
        by_alias = {s.alias: s for s in sources}
        self.workers = by_alias['allWorkers'].rows
        self.locations = by_alias['locations'].rows
        for loc in self.locations:
            loc['Location_ID'] = re.sub(r'\W+', '_', loc['name']).strip('_').upper()

    def wsdl(self, service):
        path = os.path.join(self.folder, service + '.wsdl')
        if not re.match(r'^\w+$', service) or not os.path.isfile(path):
            return None
        with open(path, encoding='utf-8') as f:
            return f.read()

    def check_user(self, tenant, envelope, authorization):
        """A WS-Security UsernameToken of a known user, or a Bearer token."""
        token = next((e for e in envelope.iter() if local(e.tag) == 'UsernameToken'), None)
        if token is None:
            if re.match(r'^Bearer\s+\S+', authorization or '', re.I):
                return
            raise SoapFault(500, 'Client.authenticationError', 'invalid username or password')
        user, password = text_of(token, 'Username', ''), text_of(token, 'Password', '')
        if '@' not in user or user.rsplit('@', 1)[1] != tenant or self.users.get(user.rsplit('@', 1)[0]) != password:
            raise SoapFault(500, 'Client.authenticationError', 'invalid username or password')

    def answer(self, tenant, service, body, authorization):
        try:
            envelope = ET.fromstring(body)
        except ET.ParseError as e:
            raise SoapFault(500, 'Client', 'The request is not valid XML: %s' % e)
        self.check_user(tenant, envelope, authorization)
        if self.wsdl(service) is None:
            raise SoapFault(404, 'Client', "Service '%s' does not exist" % service)
        body = child(envelope, 'Body')
        request = next(iter(body if body is not None else []), None)
        if request is None:
            raise SoapFault(500, 'Client', 'The request has no body')
        name = local(request.tag)
        version = next((v for k, v in request.attrib.items() if local(k) == 'version'), 'v45.2')
        if name == 'Server_Timestamp_Get':
            return '<wd:Server_Timestamp wd:version=%s><wd:Server_Timestamp_Data>%s</wd:Server_Timestamp_Data></wd:Server_Timestamp>' % (
                quoteattr(version), dt.datetime.now(dt.timezone.utc).isoformat(timespec='seconds'))
        if name == 'Get_Workers_Request':
            return self.get(request, version, 'Workers', 'Worker', self.workers, self.worker)
        if name == 'Get_Locations_Request':
            return self.get(request, version, 'Locations', 'Location', self.locations, self.location)
        raise SoapFault(500, 'Client.validationError', "Unknown request element '%s'" % name)

    def find(self, kind, records, id_el):
        id_type, value = type_of(id_el), (id_el.text or '').strip()
        key = {'WID': 'workdayID', 'Employee_ID': 'employeeNumber', 'Location_ID': 'Location_ID'}.get(id_type)
        found = [r for r in records if key and str(r.get(key)) == value]
        if not found:
            raise SoapFault(500, 'Client.validationError',
                            "Invalid ID value. '%s' is not a valid ID value for type = '%s'" % (value, id_type))
        return found[0]

    def get(self, request, version, plural, kind, records, write):
        refs = child(request, 'Request_References')
        if refs is not None:
            records = [self.find(kind, records, i) for r in children(refs, kind + '_Reference') for i in children(r, 'ID')]
        criteria = child(request, 'Request_Criteria')
        if flag(criteria, 'Exclude_Inactive_Workers', False):
            records = [r for r in records if r.get('active')]
        for loc_ref in children(criteria, 'Location_Reference'):
            wanted = {self.find('Location', self.locations, i)['workdayID'] for i in children(loc_ref, 'ID')}
            records = [r for r in records if (r.get('location') or {}).get('id') in wanted]
        response_filter = child(request, 'Response_Filter')
        as_of = text_of(response_filter, 'As_Of_Effective_Date')
        if as_of and kind == 'Worker':
            records = [r for r in records if r.get('hireDate', '') <= as_of[:10]]
        try:
            count = int(float(text_of(response_filter, 'Count', '100')))
            page = int(float(text_of(response_filter, 'Page', '1')))
        except ValueError:
            raise SoapFault(500, 'Client.validationError', 'Page and Count must be numbers')
        if not 1 <= count <= 999 or page < 1:
            raise SoapFault(500, 'Client.validationError', 'Count must be from 1 to 999 and Page from 1')
        group = child(request, 'Response_Group')
        include_ref = flag(group, 'Include_Reference', True)
        include_personal = flag(group, 'Include_Personal_Information', True)
        pages = max(1, math.ceil(len(records) / count))
        shown = records[(page - 1) * count:page * count]
        out = ['<wd:Get_%s_Response wd:version=%s>' % (plural, quoteattr(version)),
               '<wd:Response_Filter><wd:Page>%d</wd:Page><wd:Count>%d</wd:Count></wd:Response_Filter>' % (page, count),
               '<wd:Response_Results><wd:Total_Results>%d</wd:Total_Results><wd:Total_Pages>%d</wd:Total_Pages>'
               '<wd:Page_Results>%d</wd:Page_Results><wd:Page>%d</wd:Page></wd:Response_Results>' % (len(records), pages, len(shown), page),
               '<wd:Response_Data>']
        out += [write(r, include_ref, include_personal) for r in shown]
        out.append('</wd:Response_Data></wd:Get_%s_Response>' % plural)
        return ''.join(out)

    @staticmethod
    def ids(kind, descriptor, pairs):
        return '<wd:%s_Reference wd:Descriptor=%s>%s</wd:%s_Reference>' % (kind, quoteattr(descriptor), ''.join(
            '<wd:ID wd:type="%s">%s</wd:ID>' % (t, escape(str(v))) for t, v in pairs), kind)

    def worker(self, w, include_ref, include_personal):
        first, _, last = w['fullName'].partition(' ')
        loc = next((l for l in self.locations if l['workdayID'] == (w.get('location') or {}).get('id')), None)
        out = ['<wd:Worker>']
        if include_ref:
            out.append(self.ids('Worker', w['fullName'], [('WID', w['workdayID']), ('Employee_ID', w['employeeNumber'])]))
        email = w.get('email')
        out.append(el('Worker_Descriptor', w['fullName']) + '<wd:Worker_Data>' + el('Worker_ID', w['employeeNumber'])
                   + el('User_ID', email and email.split('@')[0]))
        if include_personal:
            out.append('<wd:Personal_Data>' + el('First_Name', first) + el('Last_Name', last) + el('Birth_Date', w.get('birthDate'))
                       + ('<wd:Email_Address_Data>%s<wd:Primary>true</wd:Primary></wd:Email_Address_Data>' % el('Email_Address', email)
                          if email else '') + '</wd:Personal_Data>')
        out.append('<wd:Employment_Data>' + el('Hire_Date', w['hireDate']) + el('Active', str(w['active']).lower())
                   + el('Annual_Salary', w['annualSalary']))
        if loc is not None:
            out.append(self.ids('Location', loc['name'], [('WID', loc['workdayID']), ('Location_ID', loc['Location_ID'])]))
        out.append('</wd:Employment_Data></wd:Worker_Data></wd:Worker>')
        return ''.join(out)

    def location(self, loc, include_ref, include_personal):
        out = ['<wd:Location>']
        if include_ref:
            out.append(self.ids('Location', loc['name'], [('WID', loc['workdayID']), ('Location_ID', loc['Location_ID'])]))
        out.append('<wd:Location_Descriptor>%s</wd:Location_Descriptor><wd:Location_Data><wd:Location_ID>%s</wd:Location_ID>'
                   '<wd:Location_Name>%s</wd:Location_Name><wd:City>%s</wd:City><wd:Country>%s</wd:Country></wd:Location_Data>'
                   '</wd:Location>' % (escape(loc['name']), loc['Location_ID'], escape(loc['name']), escape(loc['city']),
                                       escape(loc['country'])))
        return ''.join(out)


def envelope(content):
    return '<?xml version="1.0" encoding="UTF-8"?><env:Envelope xmlns:env="%s" xmlns:wd="%s"><env:Body>%s</env:Body></env:Envelope>' % (
        ENV, WD, content)
