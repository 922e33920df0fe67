#!/usr/bin/env python3
# Stand-in for the Workday tenant API (the WQL endpoints, the SOAP web services of workday_soap.py
# and the sign-in of workday_oauth.py: OAuth authorize page and token endpoint, AD FS), used by the driver's tests and by the README's sqlline try-out. It
# is not Workday itself: it answers the calls the driver makes, computing every answer from the
# request and the files in data/.
#
#   python3 stubs/workday_stub.py [--port 8443] [--verbose]     (--port 0 picks a free port)
#
# It serves HTTPS on 127.0.0.1 only, with cert.pem/key.pem from its own folder, and prints
# "listening on 127.0.0.1:<port>" once it is ready. Standard library only.

import argparse
import base64
import datetime as dt
import hashlib
import json
import os
import re
import ssl
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

from workday_oauth import OAuthError, SignIn
from workday_rest import Resources, RestError
from workday_soap import Services, SoapFault, envelope, fault_body
from workday_raas import RaasError, Reports

HERE = os.path.dirname(os.path.abspath(__file__))
MAX_LIMIT = 10000
INSTANCE_TYPES = ('single instance', 'self referencing instance', 'multi-instance')
AGGREGATES = ('count', 'sum', 'min', 'max', 'avg')


class HttpError(Exception):
    def __init__(self, status, body):
        super().__init__(str(body))
        self.status, self.body = status, body


def bad_request(message, location=''):
    return HttpError(400, {"error": "invalid request", "errors": [{"error": message, "location": location}]})


def not_found(message):
    return HttpError(404, {"error": "not found", "errors": [{"error": message}]})


def hex_id(*parts):
    return hashlib.md5('|'.join(parts).encode()).hexdigest()


# ----------------------------------------------------------------------------------------------
# Data: one JSON file per data source; allFields is built from the fields of all of them.
# ----------------------------------------------------------------------------------------------

class Source:
    def __init__(self, d):
        self.d = d
        self.id, self.alias = d['id'], d['alias']
        self.fields = d['fields']
        self.rows = d['rows']
        self.by_alias = {f['alias'].lower(): f for f in self.fields}
        self.by_row_id = {r['workdayID']: r for r in self.rows if 'workdayID' in r}

    def field(self, name, location):
        f = self.by_alias.get(name.lower())
        if f is None:
            raise bad_request("Invalid field: %s" % name, location)
        return f

    def summary(self):
        return {k: self.d.get(k) for k in ('id', 'alias', 'descriptor', 'description')}

    def public(self):
        def params(lst):
            return [{k: p[k] for k in ('id', 'alias', 'descriptor', 'type')} for p in lst]
        out = self.summary()
        out['dataSourceFilters'] = [dict({k: f[k] for k in ('id', 'alias', 'descriptor')},
                                         requiredParameters=params(f['requiredParameters']),
                                         optionalParameters=params(f['optionalParameters']))
                                    for f in self.d['dataSourceFilters']]
        out['requiredParameters'] = params(self.d['requiredParameters'])
        out['optionalParameters'] = params(self.d['optionalParameters'])
        for k in ('filterIsRequired', 'supportsEffectiveDate', 'supportsEntryDate'):
            out[k] = bool(self.d.get(k))
        return out


def public_field(f):
    return {k: f[k] for k in ('id', 'alias', 'type', 'descriptor')}


def load_sources(folder):
    sources = []
    for name in sorted(os.listdir(folder)):
        if name.endswith('.json'):
            with open(os.path.join(folder, name), encoding='utf-8') as fh:
                sources.append(Source(json.load(fh)))
    # allFields: one row per field of every data source (used by the driver's prompt lookup)
    af = 'allFields'
    fields = [{"id": hex_id('field', af, a), "alias": a, "type": t, "descriptor": d} for a, t, d in (
        ('workdayID', 'Text', 'Workday ID'), ('field', 'Single instance', 'Field'),
        ('WQLAlias', 'Text', 'WQL Alias'), ('fieldType', 'Text', 'Field Type'),
        ('dataSource', 'Single instance', 'Data Source'), ('built_InPrompts', 'Multi-instance', 'Built-in Prompts'),
        ('calculatedFieldFunction', 'Single instance', 'Calculated Field Function'))]
    rows = []
    for s in sources:
        for f in s.fields:
            row = {"workdayID": f['id'], "field": {"id": f['id'], "descriptor": f['descriptor']},
                   "WQLAlias": f['alias'], "fieldType": f['type'],
                   "dataSource": {"id": s.id, "descriptor": s.d['descriptor']},
                   "built_InPrompts": f.get('prompts') or None, "calculatedFieldFunction": f.get('calculated')}
            rows.append({k: v for k, v in row.items() if v is not None})
    fields_src = Source({"id": hex_id('ds', af), "alias": af, "descriptor": "All Fields",
                         "description": "Every field of every data source.", "listed": False,
                         "filterIsRequired": False, "supportsEffectiveDate": False, "supportsEntryDate": False,
                         "requiredParameters": [], "optionalParameters": [], "implicitParameters": [],
                         "dataSourceFilters": [], "fields": fields, "rows": rows})
    return sources + [fields_src]


# ----------------------------------------------------------------------------------------------
# Values: normalising stored values and WQL literals per Workday field type
# ----------------------------------------------------------------------------------------------

def parse_datetime(text):
    s = str(text).strip()
    if len(s) == 10:
        s += 'T00:00:00'
    s = s.replace(' ', 'T', 1)
    s = re.sub(r'(\.\d{6})\d+', r'\1', s)
    if s.endswith('Z'):
        s = s[:-1] + '+00:00'
    s = re.sub(r'T(.*[+-]\d\d)(\d\d)$', r'T\1:\2', s)
    d = dt.datetime.fromisoformat(s)
    return d if d.tzinfo else d.replace(tzinfo=dt.timezone.utc)


def parse_time(text):
    m = re.match(r'^(\d{1,2}):(\d\d)(?::(\d\d)(?:\.\d+)?)?$', str(text).strip())
    if not m:
        raise ValueError(text)
    return '%02d:%s:%s' % (int(m.group(1)), m.group(2), m.group(3) or '00')


def norm(value, ftype):
    """A stored value as a comparable Python value (instances compare by id)."""
    t = ftype.lower()
    if value is None:
        return None
    if t in INSTANCE_TYPES:
        return value.get('id') if isinstance(value, dict) else str(value)
    if t == 'currency':
        return float(value['value']) if isinstance(value, dict) else float(value)
    if t == 'numeric':
        return float(value)
    if t == 'boolean':
        return bool(value)
    if t == 'date':
        return str(value)[:10]
    if t == 'datetimezone':
        return parse_datetime(value)
    if t == 'time':
        return parse_time(value)
    return str(value)


def values_of(value, ftype):
    """All comparable values of a field value: several for multi-instance, none for empty."""
    if value is None:
        return []
    if isinstance(value, list):
        return [norm(v, ftype) for v in value]
    return [norm(value, ftype)]


def literal_to(lit, ftype, name, location):
    """A WQL literal converted for comparison with a field of type ftype."""
    t, text = ftype.lower(), lit.text
    try:
        if t in INSTANCE_TYPES or t == 'text':
            return text
        if t in ('numeric', 'currency'):
            return float(text)
        if t == 'boolean':
            if text.lower() in ('true', '1'):
                return True
            if text.lower() in ('false', '0'):
                return False
            raise ValueError(text)
        if t == 'date':
            return (parse_datetime(text).date() if len(text) > 10 else dt.date.fromisoformat(text)).isoformat()
        if t == 'datetimezone':
            return parse_datetime(text)
        if t == 'time':
            return parse_time(text)
        return text
    except (ValueError, TypeError):
        raise bad_request("Invalid value '%s' for %s (type %s)" % (text, name, ftype), location)


def sort_key(value, ftype):
    t = ftype.lower()
    if value is None or value == []:
        return (0,)
    if isinstance(value, list):
        return (1, ', '.join(str(v.get('descriptor', '')) for v in value).casefold())
    if t in INSTANCE_TYPES:
        return (1, str(value.get('descriptor', '')).casefold())
    if t == 'text':
        return (1, str(value).casefold())
    return (1, norm(value, ftype))


def matches(vals, op, consts):
    """Comparison with null semantics: an empty field or an empty other side never matches."""
    if not vals or not consts:
        return False
    if op in ('=', 'in'):
        return any(v == c for v in vals for c in consts)
    if op in ('!=', '<>', 'not in'):
        return all(v != c for v in vals for c in consts)
    if op == 'contains':
        return any(c.casefold() in v.casefold() if isinstance(v, str) and isinstance(c, str) else v == c
                   for v in vals for c in consts)
    c = consts[0]
    try:
        return any({'<': v < c, '>': v > c, '<=': v <= c, '>=': v >= c}[op] for v in vals)
    except TypeError:
        return False


def number_out(x):
    return int(x) if float(x).is_integer() else round(x, 6)


# ----------------------------------------------------------------------------------------------
# WQL: lexer and recursive-descent parser
# ----------------------------------------------------------------------------------------------

TOKEN = re.compile(r"""\s*(?:(?P<str>'(?:\\.|[^'\\])*'|"(?:\\.|[^"\\])*")
                          |(?P<op><>|!=|<=|>=|[=<>(),{}])
                          |(?P<word>[^\s'"(),{}=<>!]+))""", re.X)


class Lit:
    def __init__(self, text):
        self.text = text


def tokenize(text):
    tokens, pos = [], 0
    text = text.rstrip()
    while pos < len(text):
        m = TOKEN.match(text, pos)
        if not m or m.end() == pos:
            raise bad_request("Syntax error at position %d: unexpected '%s'" % (pos, text[pos:pos + 10].strip()),
                              "query")
        kind = m.lastgroup
        tokens.append((kind, m.group(kind), m.start(kind)))
        pos = m.end()
    tokens.append(('end', '', len(text)))
    return tokens


def unescape(s):
    return re.sub(r'\\(.)', r'\1', s[1:-1], flags=re.S)


class Parser:
    """query := [PARAMETERS args] SELECT items FROM name ['(' args ')'] [WHERE cond]
                [GROUP BY fields] [HAVING cond] [ORDER BY order {, order}] [LIMIT n]"""

    def __init__(self, text):
        self.toks, self.i = tokenize(text), 0

    def peek(self, n=0):
        return self.toks[min(self.i + n, len(self.toks) - 1)]

    def is_kw(self, *words, n=0):
        k, t, _ = self.peek(n)
        return k == 'word' and t.lower() in words

    def take(self):
        tok = self.toks[self.i]
        self.i = min(self.i + 1, len(self.toks) - 1)
        return tok

    def fail(self, expected):
        k, t, p = self.peek()
        raise bad_request("Syntax error at position %d: expected %s but found %s"
                          % (p, expected, "end of query" if k == 'end' else "'%s'" % t), "query")

    def expect_kw(self, *words):
        if not self.is_kw(*words):
            self.fail(' '.join(words).upper())
        return self.take()[1]

    def accept_kw(self, *words):
        if self.is_kw(*words):
            self.take()
            return True
        return False

    def expect_op(self, op):
        if self.peek()[:2] != ('op', op):
            self.fail("'%s'" % op)
        self.take()

    def accept_op(self, op):
        if self.peek()[:2] == ('op', op):
            self.take()
            return True
        return False

    def name(self, what='a name'):
        if self.peek()[0] != 'word':
            self.fail(what)
        return self.take()[1]

    def comma_list(self, parse_one):
        items = [parse_one()]
        while self.accept_op(','):
            items.append(parse_one())
        return items

    def literal(self):
        k, t, _ = self.peek()
        if k == 'str':
            self.take()
            return Lit(unescape(t))
        if k == 'word':
            self.take()
            return Lit(t)
        self.fail('a value')

    def parse(self):
        q = {'params': [], 'args': [], 'where': None, 'group': [], 'having': None, 'order': [], 'limit': None}
        if self.accept_kw('parameters'):
            q['params'] = self.args()
        self.expect_kw('select')
        q['select'] = self.comma_list(self.select_item)
        self.expect_kw('from')
        q['source'] = self.name('a data source')
        if self.accept_op('('):
            q['args'] = self.args()
            self.expect_op(')')
        if self.accept_kw('where'):
            q['where'] = self.cond()
        if self.accept_kw('group'):
            self.expect_kw('by')
            q['group'] = self.comma_list(lambda: self.name('a field'))
        if self.accept_kw('having'):
            q['having'] = self.cond()
        if self.accept_kw('order'):
            self.expect_kw('by')
            q['order'] = self.comma_list(self.order_item)
        if self.accept_kw('limit'):
            text = self.name('a number')
            if not text.isdigit():
                raise bad_request("LIMIT needs a whole number, not '%s'" % text, "LIMIT")
            q['limit'] = int(text)
        if self.peek()[0] != 'end':
            self.fail('end of query')
        return q

    def args(self):
        # name = value | name = (v1, v2, ...), separated by commas
        out = []
        while True:
            key = self.name('a parameter name')
            self.expect_op('=')
            if self.accept_op('('):
                vals = self.comma_list(self.literal)
                self.expect_op(')')
            else:
                vals = [self.literal()]
            out.append((key, vals))
            if not (self.peek()[:2] == ('op', ',') and self.peek(2)[:2] == ('op', '=')):
                return out
            self.take()

    def alias(self):
        if self.accept_kw('as'):
            k, t, _ = self.peek()
            if k == 'str':
                self.take()
                return unescape(t)
            return self.name('an alias')
        return None

    def call(self):
        fn = self.take()[1]
        self.expect_op('(')
        distinct, arg = self.accept_kw('distinct'), None
        if not self.accept_op(')'):
            if self.peek(1)[:2] == ('op', '('):
                raise bad_request("Nested aggregate functions are not supported: %s" % fn, "SELECT")
            arg = self.name('a field')
            self.expect_op(')')
        if arg is None and fn.lower() != 'count':
            raise bad_request("%s() needs a field" % fn, "SELECT")
        text = '%s(%s%s)' % (fn, 'DISTINCT ' if distinct else '', arg or '')
        return ('agg', fn.lower(), arg, distinct, text)

    def is_call(self):
        return self.is_kw(*AGGREGATES) and self.peek(1)[:2] == ('op', '(')

    def select_item(self):
        if self.is_call():
            node = self.call()
            return {'node': node, 'key': self.alias() or node[4]}
        name = self.name('a field or aggregate')
        related = None
        if self.accept_op('{'):
            related = []
            while True:
                rname = self.name('a related field')
                related.append((rname, self.alias() or rname))
                if self.accept_op('}'):
                    break
                self.expect_op(',')
        return {'node': ('field', name), 'key': self.alias() or name, 'related': related}

    def order_item(self):
        node = self.call() if self.is_call() else ('field', self.name('a field'))
        desc = False
        if self.is_kw('asc', 'desc'):
            desc = self.take()[1].lower() == 'desc'
        return node, desc

    # cond := and {OR and};  and := not {AND not};  not := NOT not | '(' cond ')' | comparison
    def cond(self):
        node = self.conj()
        while self.is_kw('or'):
            self.take()
            node = ('or', node, self.conj())
        return node

    def conj(self):
        node = self.neg()
        while self.is_kw('and'):
            self.take()
            node = ('and', node, self.neg())
        return node

    def neg(self):
        if self.accept_kw('not'):
            return ('not', self.neg())
        if self.accept_op('('):
            node = self.cond()
            self.expect_op(')')
            return node
        return self.comparison()

    def operand(self):
        if self.is_call():
            return self.call()
        k, t, _ = self.peek()
        if k == 'str' or (k == 'word' and (re.match(r'^[-+]?\d|^[0-9a-f]{32}$', t) or t.lower() in ('true', 'false'))):
            return ('lit', self.literal())
        return ('field', self.name('a field or value'))

    def comparison(self):
        left = self.operand()
        if self.accept_kw('is'):
            negate = self.accept_kw('not')
            self.expect_kw('empty', 'null')
            return ('empty', left, negate)
        negate = False
        if self.is_kw('not') and self.is_kw('in', n=1):
            self.take()
            negate = True
        if self.accept_kw('in'):
            self.expect_op('(')
            vals = self.comma_list(self.literal)
            self.expect_op(')')
            return ('in', left, vals, negate)
        if self.accept_kw('contains'):
            return ('cmp', left, 'contains', self.operand())
        k, t, _ = self.peek()
        if k != 'op' or t not in ('=', '!=', '<>', '<', '>', '<=', '>='):
            self.fail('a comparison operator')
        self.take()
        return ('cmp', left, t, self.operand())


# ----------------------------------------------------------------------------------------------
# WQL: evaluation over a data source's rows
# ----------------------------------------------------------------------------------------------

MIRROR = {'<': '>', '>': '<', '<=': '>=', '>=': '<='}


class Operand:
    """get(row, group) -> stored/computed value; ftype is the Workday type; lit for literals."""

    def __init__(self, get=None, ftype=None, name=None, lit=None):
        self.get, self.ftype, self.name, self.lit = get, ftype, name, lit


def compile_agg(src, node, location):
    _, fn, arg, distinct, text = node
    f = src.field(arg, location) if arg else None
    t = f['type'] if f else 'Numeric'
    if f and fn in ('sum', 'avg') and t.lower() not in ('numeric', 'currency'):
        raise bad_request("%s needs a Numeric or Currency field, not %s (%s)" % (fn, arg, t), location)

    def run(row, group):
        vals = [r.get(f['alias']) for r in group] if f else [1 for _ in group]
        vals = [v for v in vals if v is not None and v != []]
        if fn == 'count':
            return len({json.dumps(v, sort_keys=True) for v in vals}) if distinct else len(vals)
        if not vals:
            return None
        if fn in ('min', 'max'):
            return (min if fn == 'min' else max)(vals, key=lambda v: sort_key(v, t))
        nums = [norm(v, t) for v in vals]
        total = sum(nums) / len(nums) if fn == 'avg' else sum(nums)
        if t.lower() == 'currency':
            cur = {v.get('currency') for v in vals}
            out = {"value": number_out(total)}
            if len(cur) == 1:
                out["currency"] = cur.pop()
            return out
        return number_out(total)

    rtype = 'Numeric' if fn == 'count' else t
    return Operand(run, rtype, text)


def compile_operand(src, node, location, allow_agg):
    if node[0] == 'lit':
        return Operand(lit=node[1])
    if node[0] == 'agg':
        if not allow_agg:
            raise bad_request("Aggregate functions are not allowed in %s: %s" % (location, node[4]), location)
        return compile_agg(src, node, location)
    f = src.field(node[1], location)
    return Operand(lambda row, group, a=f['alias']: row.get(a), f['type'], f['alias'])


def compile_cond(src, node, location, allow_agg=False):
    """A condition tree as a predicate (row, group) -> bool."""
    kind = node[0]
    if kind in ('and', 'or'):
        a, b = compile_cond(src, node[1], location, allow_agg), compile_cond(src, node[2], location, allow_agg)
        return (lambda r, g: a(r, g) and b(r, g)) if kind == 'and' else (lambda r, g: a(r, g) or b(r, g))
    if kind == 'not':
        inner = compile_cond(src, node[1], location, allow_agg)
        return lambda r, g: not inner(r, g)
    if kind == 'cmp' and node[1][0] == 'lit' and node[3][0] != 'lit':  # 5 < count() -> count() > 5
        node = ('cmp', node[3], MIRROR.get(node[2], node[2]), node[1])
    left = compile_operand(src, node[1], location, allow_agg)
    if left.lit is not None:
        raise bad_request("A condition needs a field on one side: %s" % left.lit.text, location)
    if kind == 'empty':
        negate = node[2]
        return lambda r, g: (len(values_of(left.get(r, g), left.ftype)) > 0) == negate
    if kind == 'in':
        consts = [literal_to(v, left.ftype, left.name, location) for v in node[2]]
        op = 'not in' if node[3] else 'in'
        return lambda r, g: matches(values_of(left.get(r, g), left.ftype), op, consts)
    op, right = node[2], compile_operand(src, node[3], location, allow_agg)
    if left.lit is None and right.lit is not None:
        consts = [literal_to(right.lit, left.ftype, left.name, location)]
        return lambda r, g: matches(values_of(left.get(r, g), left.ftype), op, consts)
    if left.ftype.lower() != right.ftype.lower() and {left.ftype.lower(), right.ftype.lower()} - {'numeric', 'currency'}:
        raise bad_request("Cannot compare %s (%s) with %s (%s)" % (left.name, left.ftype, right.name, right.ftype), location)
    return lambda r, g: matches(values_of(left.get(r, g), left.ftype), op, values_of(right.get(r, g), right.ftype))


def param_filters(src, args):
    """Data source filter and prompt values from the FROM parentheses (and PARAMETERS)."""
    d = src.d
    args = list(args)
    filt = None
    for key, vals in list(args):
        if key.lower() == 'datasourcefilter':
            args.remove((key, vals))
            want = vals[0].text.lower()
            filt = next((f for f in d['dataSourceFilters'] if f['alias'].lower() == want), None)
            if filt is None:
                raise bad_request("Invalid data source filter: %s for data source %s" % (vals[0].text, src.alias), "FROM")
    if filt is None and d.get('filterIsRequired'):
        raise bad_request("The data source %s requires a data source filter (dataSourceFilter=...): %s"
                          % (src.alias, ', '.join(f['alias'] for f in d['dataSourceFilters'])), "FROM")
    scope = filt or d
    allowed = {p['alias'].lower(): p for p in scope['requiredParameters'] + scope['optionalParameters']
               + d.get('implicitParameters', [])}
    given = {}
    for key, vals in args:
        p = allowed.get(key.lower())
        if p is None:
            raise bad_request("Invalid parameter: %s for %s" % (key, filt['alias'] if filt else src.alias), "FROM")
        if key.lower() in given:
            raise bad_request("Parameter %s is given more than once" % key, "FROM")
        given[key.lower()] = (p, vals)
    missing = [p['alias'] for p in scope['requiredParameters'] if p['alias'].lower() not in given]
    if missing:
        raise bad_request("Missing required parameter: %s for %s" % (', '.join(missing), filt['alias'] if filt else src.alias),
                          "FROM")
    preds = []
    if filt and filt.get('condition'):
        preds.append(compile_cond(src, Parser(filt['condition']).cond(), "FROM"))
    for p, vals in given.values():
        f = src.field(p['field'], "FROM")
        if p['type'].lower() != 'multi-instance' and len(vals) > 1:
            raise bad_request("Parameter %s takes a single value" % p['alias'], "FROM")
        consts = [literal_to(v, f['type'], p['alias'], "FROM") for v in vals]
        op = {'eq': '=', 'in': 'in', 'gt': '>', 'ge': '>=', 'lt': '<', 'le': '<='}[p['op']]
        preds.append(lambda r, g, a=f['alias'], t=f['type'], op=op, c=consts: matches(values_of(r.get(a), t), op, c))
    return preds


def run_query(sources, text):
    """Evaluates one WQL statement; returns the result rows before URL paging."""
    q = Parser(text).parse()
    src = next((s for s in sources if s.alias.lower() == q['source'].lower()), None)
    if src is None:
        raise bad_request("Invalid data source: %s" % q['source'], "FROM")
    preds = param_filters(src, q['params'] + q['args'])
    if q['where'] is not None:
        preds.append(compile_cond(src, q['where'], "WHERE"))
    rows = [r for r in src.rows if all(p(r, None) for p in preds)]

    # select list
    items = []
    for it in q['select']:
        node = it['node']
        if node == ('field', '*'):
            items += [{'node': ('field', f['alias']), 'key': f['alias'], 'related': None} for f in src.fields]
        else:
            items.append(it)
    out_cols = []  # (key, operand, builder)
    for it in items:
        op = compile_operand(src, it['node'], "SELECT", True)
        out_cols.append((it['key'], op, related_builder(sources, src, it) if it.get('related') else None))
    aggregate = bool(q['group']) or any(it['node'][0] == 'agg' for it in items) or q['having'] is not None
    group_fields = [src.field(g, "GROUP BY")['alias'] for g in q['group']]
    for it in items:
        if aggregate and it['node'][0] == 'field' and src.field(it['node'][1], "SELECT")['alias'] not in group_fields:
            raise bad_request("Field %s must be in the GROUP BY clause or used in an aggregate function"
                              % it['node'][1], "SELECT")

    # units: (first row, group rows); one unit per row, or one per group
    if aggregate:
        groups = {}
        for r in rows:
            groups.setdefault(tuple(json.dumps(r.get(a), sort_keys=True) for a in group_fields), []).append(r)
        units = [(g[0], g) for g in groups.values()]
        if not group_fields and not units:
            units = [({}, [])]
        if q['having'] is not None:
            having = compile_cond(src, q['having'], "HAVING", True)
            units = [u for u in units if having(*u)]
    else:
        units = [(r, [r]) for r in rows]

    # order by (an ORDER BY name may also be a select alias)
    keys = {c[0].lower(): c[1] for c in out_cols}
    for node, desc in reversed(q['order']):
        if node[0] == 'field' and node[1].lower() not in src.by_alias and node[1].lower() in keys:
            op = keys[node[1].lower()]
        else:
            op = compile_operand(src, node, "ORDER BY", aggregate)
            if aggregate and node[0] == 'field' and op.name not in group_fields:
                raise bad_request("ORDER BY field %s must be in the GROUP BY clause" % node[1], "ORDER BY")
        units.sort(key=lambda u, op=op: sort_key(op.get(*u), op.ftype), reverse=desc)
    if q['limit'] is not None:
        units = units[:q['limit']]

    result = []
    for u in units:
        rec = {}
        for key, op, build in out_cols:
            v = op.get(*u)
            if build is not None and v is not None:
                v = build(v)
            if v is not None and v != []:
                rec[key] = v
        result.append(rec)
    return result


def related_builder(sources, src, item):
    """For `field{a, b as c}`: the listed fields of the referenced business object."""
    f = src.field(item['node'][1], "SELECT")
    ref = next((s for s in sources if s.alias == f.get('references')), None)
    if ref is None:
        raise bad_request("Field %s has no related fields" % f['alias'], "SELECT")
    wanted = [(ref.field(n, "SELECT")['alias'], key) for n, key in item['related']]

    def one(inst):
        row = ref.by_row_id.get(inst.get('id'), {})
        return {key: row[a] for a, key in wanted if row.get(a) is not None}
    return lambda v: [one(x) for x in v] if isinstance(v, list) else one(v)


# ----------------------------------------------------------------------------------------------
# HTTP
# ----------------------------------------------------------------------------------------------

def int_param(query, name, default, low, high=None):
    raw = query.get(name, [None])[0]
    if raw in (None, ''):
        return default
    if not re.match(r'^\d+$', raw):
        raise bad_request("Invalid %s: %s" % (name, raw), name)
    value = int(raw)
    if value < low:
        raise bad_request("Invalid %s: %s" % (name, raw), name)
    return min(value, high) if high else value


def page(items, query, default_limit):
    limit = int_param(query, 'limit', default_limit, 1, MAX_LIMIT)
    offset = int_param(query, 'offset', 0, 0)
    return {"total": len(items), "data": items[offset:offset + limit]}


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'
    server_version = 'WorkdayStandIn/1.0'
    timeout = 60

    def log_message(self, fmt, *args):
        if self.server.verbose:
            sys.stderr.write("%s %s\n" % (self.log_date_time_string(), fmt % args))

    def do_GET(self):
        self.dispatch(self.command)

    do_POST = do_PUT = do_PATCH = do_DELETE = do_GET

    def read_body(self):
        if 'chunked' in self.headers.get('Transfer-Encoding', '').lower():
            data = b''
            while True:
                size = int(self.rfile.readline().split(b';')[0].strip() or b'0', 16)
                if size == 0:
                    while self.rfile.readline().strip():
                        pass
                    return data
                data += self.rfile.read(size)
                self.rfile.readline()
        length = int(self.headers.get('Content-Length') or 0)
        return self.rfile.read(length) if length > 0 else b''

    def send_json(self, status, body, extra=None):
        data = json.dumps(body, ensure_ascii=False).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        for k, v in (extra or {}).items():
            self.send_header(k, v)
        self.end_headers()
        self.wfile.write(data)

    def send_xml(self, status, text):
        data = text.encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', 'text/xml; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def soap(self, method, tenant, service, version, query, body):
        """GET {service}/{version}?wsdl gives the WSDL; POST {service} answers a SOAP request."""
        services = self.server.services
        auth = self.headers.get('Authorization', '')
        if method == 'GET' and version and 'wsdl' in query:
            user, _, password = (base64.b64decode(auth[6:]).decode('utf-8', 'replace') if auth.lower().startswith('basic ')
                                 else '').partition(':')
            if not self.server.signin.bearer_ok(auth) and services.users.get(user.split('@')[0]) != password:
                return self.send_xml(401, fault_body('Client.authenticationError', 'invalid username or password'))
            text = services.wsdl(service)
            return self.send_xml(200, text) if text else self.send_xml(404, fault_body('Client', "Service '%s' does not exist" % service))
        if method != 'POST' or version:
            return self.send_xml(405, fault_body('Client', 'Post SOAP requests to /ccx/service/{tenant}/{service}'))
        if auth.lower().startswith('bearer') and not self.server.signin.bearer_ok(auth):
            return self.send_xml(401, fault_body('Client.authenticationError', 'invalid or expired access token'))
        try:
            self.send_xml(200, envelope(services.answer(tenant, service, body, auth)))
        except SoapFault as f:
            self.send_xml(f.status, fault_body(f.code, f.text))

    def raas(self, method, owner, report, query):
        """GET customreport2/{tenant}/{owner}/{report}[?xsd | ?prompt=value&...] (workday_raas)."""
        try:
            auth = self.headers.get('Authorization', '')
            if auth.lower().startswith('bearer') and not self.server.signin.bearer_ok(auth):
                raise RaasError(401, 'Invalid or expired access token.')
            status, kind, text = 200, 'text/xml', self.server.reports.answer(method, owner, report, query, auth)
        except RaasError as e:
            status, kind, text = e.status, 'text/plain', e.text
        data = text.encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', kind + '; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def dispatch(self, method):
        try:
            body = self.read_body()
            url = urlsplit(self.path)
            query = parse_qs(url.query, keep_blank_values=True)
            m = re.match(r'^/ccx/service/customreport2/[^/]+/([^/]+)/([^/]+)/?$', url.path)
            if m:
                return self.raas(method, unquote(m.group(1)), unquote(m.group(2)), query)
            m = re.match(r'^/ccx/service/([^/]+)/([^/]+)(?:/([^/]+))?/?$', url.path)
            if m:
                return self.soap(method, unquote(m.group(1)), unquote(m.group(2)), m.group(3), url.query, body)
            m = re.match(r'^/(?:ccx/oauth2/([^/]+)/(token)|([^/]+)/(authorize)|adfs/oauth2/(authorize|token))/?$', url.path)
            if m:
                return self.sign_in(method, unquote(m.group(1) or m.group(3) or ''), m.group(2) or m.group(4) or 'adfs-' + m.group(5),
                                    query, body)
            m = re.match(r'^/ccx/api/wql/v1/([^/]+)((?:/[^/]*)*?)/?$', url.path)
            rest = re.match(r'^/ccx/api/[^/]+/v\d+/[^/]+((?:/[^/]+)+)/?$', url.path)
            if not m and rest:
                return self.rest(method, [unquote(p) for p in rest.group(1).split('/')[1:]], query, body)
            if not m:
                raise not_found("Resource not found: %s" % url.path)
            auth = self.headers.get('Authorization', '')
            if not self.server.signin.bearer_ok(auth):
                raise HttpError(401, {"error": "invalid_token", "errors": [{"error": "Invalid or missing access token"}]})
            parts = [unquote(p) for p in m.group(2).split('/')[1:]]
            self.send_json(200, self.wql(method, parts, query, body))
        except (HttpError, RestError) as e:
            extra = {'WWW-Authenticate': 'Bearer error="invalid_token"'} if e.status == 401 else None
            self.send_json(e.status, e.body, extra)
        except (BrokenPipeError, ConnectionResetError):
            self.close_connection = True
        except Exception as e:  # a bug in the stand-in: say so rather than hang the client
            self.send_json(500, {"error": "internal error", "errors": [{"error": "%s: %s" % (type(e).__name__, e)}]})

    def rest(self, method, parts, query, body):
        """A REST resource (workday_rest.py); a request signs in with a Bearer token (bearer_ok)."""
        if not self.server.signin.bearer_ok(self.headers.get('Authorization', '')):
            raise RestError(401, "Invalid or missing access token")
        status, answer = self.server.resources.answer(method, parts, query, body,
                                                      self.headers.get('wd-metadata-api-version') == 'v1')
        if status != 204:
            return self.send_json(status, answer)
        self.send_response(204)
        self.send_header('Content-Length', '0')
        self.end_headers()

    def source(self, key):
        for s in self.server.sources:
            if key in (s.id, s.alias) or s.alias.lower() == key.lower():
                return s
        raise not_found("Data source not found: %s" % key)

    def wql(self, method, parts, query, body):
        sources = self.server.sources
        allowed = 'POST' if parts == ['data'] else 'GET'
        if not parts or parts[0] not in ('data', 'dataSources') or len(parts) > 4 \
                or (len(parts) > 2 and parts[2] != 'fields') or (parts[0] == 'data' and len(parts) > 1):
            raise not_found("Resource not found: /%s" % '/'.join(parts))
        if method != allowed:
            raise HttpError(405, {"error": "method not allowed", "errors": [{"error": "Use %s for this resource" % allowed}]})
        if parts == ['data']:                                   # W5, W6
            try:
                text = json.loads(body.decode('utf-8') or '{}').get('query')
            except (ValueError, AttributeError):
                raise bad_request("The request body must be JSON: {\"query\": \"<WQL>\"}", "body")
            if not isinstance(text, str) or not text.strip():
                raise bad_request("The request body has no query", "query")
            return page(run_query(sources, text), query, MAX_LIMIT)
        if len(parts) == 1:                                     # W1
            items = sorted((s for s in sources if s.d.get('listed', True)), key=lambda s: s.alias.lower())
            alias = query.get('alias', [None])[0]
            if alias:
                items = [s for s in items if s.alias.lower() == alias.lower()]
            return page([s.summary() for s in items], query, 50)
        src = self.source(parts[1])
        if len(parts) == 2:                                     # W3
            return src.public()
        if len(parts) == 3:                                     # W2, W4
            return page([public_field(f) for f in src.fields], query, 50)
        f = src.by_alias.get(parts[3].lower()) or next((x for x in src.fields if x['id'] == parts[3]), None)
        if f is None:                                           # W7
            raise not_found("Field not found: %s in data source %s" % (parts[3], src.alias))
        out = public_field(f)
        ref = next((s for s in sources if s.alias == f.get('references')), None)
        if ref is not None:
            out['relatedBusinessObject'] = {"id": ref.id, "descriptor": ref.d['descriptor']}
            out['relatedFields'] = [public_field(x) for x in ref.fields]
        return out

    def sign_in(self, method, tenant, kind, query, body):
        """The sign-in stand-in (workday_oauth.py): authorize pages (GET) and token endpoints (POST)."""
        signin = self.server.signin
        try:
            if kind.endswith('authorize'):
                location, page = signin.authorize('adfs' if kind.startswith('adfs') else 'workday', query)
                data = page.encode('utf-8')
                self.send_response(302 if location else 200)
                if location:
                    self.send_header('Location', location)
                self.send_header('Content-Type', 'text/html; charset=utf-8')
                self.send_header('Content-Length', str(len(data)))
                self.end_headers()
                return self.wfile.write(data)
            if method != 'POST':
                raise OAuthError(405, 'invalid_request', 'Post token requests')
            form = {k: v[0] for k, v in parse_qs(body.decode('utf-8', 'replace'), keep_blank_values=True).items()}
            basic = self.headers.get('Authorization', '')
            if basic.lower().startswith('basic '):
                cid, _, secret = base64.b64decode(basic[6:].strip()).decode('utf-8', 'replace').partition(':')
                form.setdefault('client_id', cid)
                form.setdefault('client_secret', secret)
            self.send_json(200, signin.adfs_token(self.headers.get('Host', ''), form) if kind.startswith('adfs')
                           else signin.token(tenant, form))
        except OAuthError as e:
            self.send_json(e.status, e.body)


class StandInServer(ThreadingHTTPServer):
    daemon_threads = True

    def finish_request(self, request, client_address):
        # The TLS handshake runs in the connection's own thread, so a slow client blocks no one.
        request.settimeout(60)
        try:
            tls = self.tls.wrap_socket(request, server_side=True)
        except (ssl.SSLError, OSError):
            return
        try:
            self.RequestHandlerClass(tls, client_address, self)
        finally:
            tls.close()

    def handle_error(self, request, client_address):
        if self.verbose:
            super().handle_error(request, client_address)


def main():
    ap = argparse.ArgumentParser(description="Stand-in for the Workday WQL and OAuth endpoints (HTTPS on 127.0.0.1).")
    ap.add_argument('--port', type=int, default=8443, help="port to listen on (0 picks a free one)")
    ap.add_argument('--data', default=os.path.join(HERE, 'data'), help="folder of data source JSON files")
    ap.add_argument('--verbose', action='store_true', help="log each request to stderr")
    args = ap.parse_args()
    sources = load_sources(args.data)
    serve(Handler, args.port, verbose=args.verbose, sources=sources, services=Services(args.data, sources), signin=SignIn(),
          reports=Reports(args.data), resources=Resources(os.path.join(args.data, 'rest')))


def serve(handler, port, **attributes):
    """Serves handler over HTTPS on 127.0.0.1:port, with cert.pem/key.pem, until interrupted."""
    tls = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    tls.load_cert_chain(os.path.join(HERE, 'cert.pem'), os.path.join(HERE, 'key.pem'))
    server = StandInServer(('127.0.0.1', port), handler)
    server.tls, server.verbose = tls, False
    for name, value in attributes.items():
        setattr(server, name, value)
    print("listening on 127.0.0.1:%d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == '__main__':
    main()
