# Stand-in for Workday's Reports as a Service (RaaS), part of the Workday stand-in workday_stub.py:
# the custom reports of data/reports/*.json, each with its owner, fields, prompts and rows.
# GET /ccx/service/customreport2/{tenant}/{owner}/{report} gives the report's rows as XML, with each
# prompt the query string names applied as a filter; ?xsd gives the report's schema, written from its
# fields and prompts. The report RaaS_Reports of apiuser lists the others (the report a
# CustomReportURL names). Requests sign in with HTTP Basic (a user of users.json) or a Bearer token;
# any status but 200 carries its error as text.

import base64
import hashlib
import json
import os
import re
from xml.sax.saxutils import escape, quoteattr

LISTING_OWNER, LISTING = 'apiuser', 'RaaS_Reports'
PRIMITIVES = {'string': 'string', 'date': 'date', 'decimal': 'decimal', 'boolean': 'boolean'}


class RaasError(Exception):
    def __init__(self, status, text):
        super().__init__(text)
        self.status, self.text = status, text


def xml_name(name):
    """The name of a report in its URL and namespace: characters outside [A-Za-z0-9_.-] become '_'."""
    out = re.sub(r'[^A-Za-z0-9_.-]', '_', name)
    return out if re.match(r'^[A-Za-z_]', out) else 'XMLNAME_' + out


def listify(value):
    return value if isinstance(value, list) else [] if value is None else [value]


def text(value):
    return str(value).lower() if isinstance(value, bool) else str(value)


class Reports:
    def __init__(self, folder):
        with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'users.json')) as f:
            self.users = json.load(f)
        folder = os.path.join(folder, 'reports')
        self.reports = {}
        for name in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
            if name.endswith('.json'):
                with open(os.path.join(folder, name), encoding='utf-8') as f:
                    report = json.load(f)
                self.reports[(report['owner'], xml_name(report['name']))] = report
        self.reports[(LISTING_OWNER, LISTING)] = {
            'name': LISTING, 'owner': LISTING_OWNER, 'prompts': [],
            'fields': [{'name': n, 'type': 'string'} for n in ('Report_Name', 'Web_Service_Namespace', 'Brief_Description')]
            + [{'name': 'Report_Owner', 'type': 'instance', 'ids': ['WID', 'System_User_ID']}],
            'rows': [{'Report_Name': r['name'], 'Web_Service_Namespace': 'urn:com.workday.report/' + xml_name(r['name']),
                      'Brief_Description': r.get('description'),
                      'Report_Owner': {'descriptor': r['owner'], 'ids': {
                          'WID': hashlib.md5(r['owner'].encode()).hexdigest(), 'System_User_ID': r['owner']}}}
                     for r in self.reports.values()]}

    def check_user(self, authorization):
        if re.match(r'^Bearer\s+\S+', authorization, re.I):
            return
        if authorization.lower().startswith('basic '):
            try:
                user, _, password = base64.b64decode(authorization[6:].strip()).decode('utf-8').partition(':')
            except ValueError:
                user, password = '', None
            if self.users.get(user.split('@')[0]) == password:
                return
        raise RaasError(401, 'Invalid username or password.')

    def answer(self, method, owner, name, query, authorization):
        """The XML of the report (?xsd: its schema), as the query string's prompts filter it."""
        self.check_user(authorization)
        if method != 'GET':
            raise RaasError(405, 'Reports are read with GET.')
        report = self.reports.get((owner, name))
        if report is None:
            raise RaasError(404, "The report '%s' of '%s' does not exist or is not a web service." % (name, owner))
        if 'xsd' in query:
            return self.xsd(report)
        rows = report['rows']
        for key, values in query.items():
            prompt = next((p for p in report['prompts'] if p['name'] == key), None)
            if prompt is None:
                raise RaasError(400, "'%s' is not a prompt of the report '%s'." % (key, report['name']))
            rows = [r for r in rows if any(self.matches(report, prompt, v, r) for v in values)]
        ns = 'urn:com.workday.report/' + xml_name(report['name'])
        return ('<?xml version="1.0" encoding="UTF-8"?><wd:Report_Data xmlns:wd="%s">%s</wd:Report_Data>' % (
            ns, ''.join('<wd:Report_Entry>%s</wd:Report_Entry>' % self.entry(report['fields'], r) for r in rows)))

    @staticmethod
    def matches(report, prompt, value, row):
        found = listify(row.get(prompt['field']))
        if prompt['type'] != 'instance':
            return any(text(v) == value for v in found)
        if not any(value in r_['ids'].values() for r in report['rows'] for r_ in listify(r.get(prompt['field']))):
            raise RaasError(400, "Processing error occurred. '%s' is not a valid ID value for type = %s_ID" % (value, prompt['name']))
        return any(value in v['ids'].values() for v in found)

    def entry(self, fields, row):
        out = []
        for f in fields:
            for v in listify(row.get(f['name'])):
                if f['type'] == 'instance':
                    out.append('<wd:%s wd:Descriptor=%s>%s</wd:%s>' % (f['name'], quoteattr(v['descriptor']), ''.join(
                        '<wd:ID wd:type="%s">%s</wd:ID>' % (k, escape(i)) for k, i in v['ids'].items()), f['name']))
                elif f['type'] == 'group':
                    out.append('<wd:%s>%s</wd:%s>' % (f['name'], self.entry(f['fields'], v), f['name']))
                else:
                    out.append('<wd:%s>%s</wd:%s>' % (f['name'], escape(text(v)), f['name']))
        return ''.join(out)

    def xsd(self, report):
        types = {}

        def ids(name, id_types):
            enum = ''.join('<xsd:enumeration value="%s"/>' % t for t in id_types)
            types[name + 'ReferenceEnumeration'] = ('<xsd:simpleType name="%sReferenceEnumeration"><xsd:restriction base="xsd:string">'
                                                    '%s</xsd:restriction></xsd:simpleType>' % (name, enum))
            types[name + 'ObjectIDType'] = ('<xsd:complexType name="%sObjectIDType"><xsd:simpleContent><xsd:extension base="xsd:string">'
                                            '<xsd:attribute name="type" type="wd:%sReferenceEnumeration" use="required"/></xsd:extension>'
                                            '</xsd:simpleContent></xsd:complexType>' % (name, name))
            return '<xsd:element name="ID" type="wd:%sObjectIDType" minOccurs="0" maxOccurs="unbounded"/>' % name

        def element(f, optional=True):
            if f['type'] in PRIMITIVES:
                type_name = 'xsd:' + PRIMITIVES[f['type']]
            elif f['type'] == 'instance':
                type_name = 'wd:%sType' % f['name']
                types[f['name'] + 'Type'] = ('<xsd:complexType name="%sType"><xsd:sequence>%s</xsd:sequence><xsd:attribute '
                                             'name="Descriptor" type="xsd:string"/></xsd:complexType>' % (f['name'], ids(f['name'], f['ids'])))
            else:
                type_name = 'wd:%sType' % f['name']
                types[f['name'] + 'Type'] = '<xsd:complexType name="%sType"><xsd:sequence>%s</xsd:sequence></xsd:complexType>' % (
                    f['name'], ''.join(element(s) for s in f['fields']))
            return '<xsd:element name="%s" type="%s"%s%s/>' % (
                f['name'], type_name, ' minOccurs="0"' if optional else '', ' maxOccurs="unbounded"' if f.get('many') else '')

        def prompt(p):
            if p['type'] != 'instance':
                return element(p)
            field = next(f for f in report['fields'] if f['name'] == p['field'])
            types[p['name'] + 'ObjectType'] = '<xsd:complexType name="%sObjectType"><xsd:sequence>%s</xsd:sequence></xsd:complexType>' % (
                p['name'], ids(p['name'], field['ids']))
            return '<xsd:element name="%s" type="wd:%sObjectType" minOccurs="0"/>' % (p['name'], p['name'])

        entry = ''.join(element(f) for f in report['fields'])
        parameters = ''.join(prompt(p) for p in report['prompts'])
        return ('<?xml version="1.0" encoding="UTF-8"?><xsd:schema xmlns:xsd="http://www.w3.org/2001/XMLSchema" '
                'xmlns:wd="urn:com.workday.report/%s" targetNamespace="urn:com.workday.report/%s" elementFormDefault="qualified">'
                '<xsd:element name="Report_Data" type="wd:Report_DataType"/><xsd:complexType name="Report_DataType"><xsd:sequence>'
                '<xsd:element name="Report_Entry" type="wd:Report_EntryType" minOccurs="0" maxOccurs="unbounded"/></xsd:sequence>'
                '</xsd:complexType><xsd:complexType name="Report_EntryType"><xsd:sequence>%s</xsd:sequence></xsd:complexType>'
                '<xsd:complexType name="Report_ParametersType"><xsd:sequence>%s</xsd:sequence></xsd:complexType>%s</xsd:schema>' % (
                    xml_name(report['name']), xml_name(report['name']), entry, parameters, ''.join(types.values())))
