# Stand-in for Workday's REST API (part of the Workday stand-in, workday_stub.py): answers
# /ccx/api/{service}/{version}/{tenant}/{resource...} from the resource files in data/rest/, one a
# collection (or a values list), computing each answer from the request: a collection page by
# limit and offset (filtered by its other query parameters), one record by its id, the records of
# a subresource under their owner, one member object of a record, and with the header
# wd-metadata-api-version: v1 the JSON Schema of the records. POST, PATCH, PUT and DELETE change
# the records for the run of the stand-in (not the files); errors come as {"errors": [...]}.
# The service and version in the path are not checked: one store serves every service.

import copy
import json
import os
import uuid

DEFAULT_LIMIT = 20
MAX_LIMIT = 100


class RestError(Exception):
    def __init__(self, status, message, path=''):
        super().__init__(message)
        self.status = status
        self.body = {"errors": [dict({"error": message, "code": "S%d" % status}, **({"path": path} if path else {}))]}


class Resources:
    """The collections of data/rest, by their resource: a path (such as payrollInputs or
    values/jobChangesGroup/reason), or owner.name for the subresource name of the records of owner."""

    def __init__(self, folder):
        self.files = {}
        for name in sorted(os.listdir(folder)):
            if name.endswith('.json'):
                with open(os.path.join(folder, name), encoding='utf-8') as fh:
                    d = json.load(fh)
                self.files[d['resource']] = d

    def schema(self, item):
        return {"properties": {"data": {"type": "array", "items": item}},
                "definitions": {"reference": {"type": "object", "label": "Reference", "properties": {
                    "id": {"type": "string", "label": "ID"}, "descriptor": {"type": "string", "label": "Descriptor"}}}}}

    def find(self, resource, rid):
        for r in self.files[resource]['records']:
            if r['id'] == rid:
                return r
        raise RestError(404, "Resource not found: %s/%s" % (resource, rid), 'id')

    def answer(self, method, parts, query, body, metadata):
        """The status and JSON answer to a request of the resource path parts."""
        path = '/'.join(parts)
        if path in self.files:                                        # a collection or values list
            return self.collection(method, self.files[path], None, query, body, metadata)
        if len(parts) >= 2 and parts[0] in self.files:
            owner = self.files[parts[0]]
            rest = parts[2:]
            # The JSON Schema of what is under a record does not need the record.
            record = {"id": parts[1]} if metadata and rest else self.find(parts[0], parts[1])
            if not rest:
                return self.one(method, owner, record, body)
            sub = self.files.get(parts[0] + '.' + rest[0])
            if sub is not None:                                       # a subresource of the owner
                if len(rest) == 1:
                    return self.collection(method, sub, record['id'], query, body, metadata)
                if len(rest) == 2:
                    return self.one(method, sub, self.owned(sub, record['id'], rest[1]), body)
            created = self.files.get(rest[0])
            if created is not None and created.get('createdUnder', {}).get(parts[0]) and len(rest) == 1 and method == 'POST':
                data = dict(self.body(body), **{created['createdUnder'][parts[0]]: {"id": record['id']}})
                data.setdefault('descriptor', '%s: %s' % (created['schema'].get('label', rest[0]), record['descriptor']))
                return 201, self.add(created, data, None)
            if rest[0] in owner['schema']['properties'] and len(rest) <= 2:   # one member object of a record
                if metadata:
                    return 200, self.schema(owner['schema']['properties'][rest[0]])
                member = record.setdefault(rest[0], {})
                if method in ('PATCH', 'PUT'):
                    member.update(self.body(body))
                elif method != 'GET':
                    raise RestError(405, "Use GET or PATCH for %s" % path)
                return 200, dict(member, id=record['id'])
            if rest == ['submit'] and method == 'POST' and 'submit' in owner:
                return 200, self.submit(owner['submit'], record)
        raise RestError(404, "Resource not found: %s" % path)

    def owned(self, sub, owner_id, rid):
        record = next((r for r in sub['records'] if r['id'] == rid and r['@owner'] == owner_id), None)
        if record is None:
            raise RestError(404, "Resource not found: %s" % rid, 'id')
        return record

    def collection(self, method, d, owner_id, query, body, metadata):
        if metadata:
            return 200, self.schema(d['schema'])
        if method == 'POST' and not d['resource'].startswith('values/'):
            return 201, self.add(d, self.body(body), owner_id)
        if method != 'GET':
            raise RestError(405, "Use GET or POST for %s" % d['resource'])
        records = [r for r in d['records'] if owner_id is None or r.get('@owner') == owner_id]
        for name, values in query.items():
            if name not in ('limit', 'offset'):
                records = [r for r in records if self.matches(r.get(name), values)]
        limit = self.number(query, 'limit', DEFAULT_LIMIT, 1, MAX_LIMIT)
        offset = self.number(query, 'offset', 0, 0, None)
        return 200, {"total": len(records), "data": [self.public(r) for r in records[offset:offset + limit]]}

    def one(self, method, d, record, body):
        if method == 'GET':
            return 200, self.public(record)
        if method == 'DELETE':
            d['records'].remove(record)
            return 204, None
        if method not in ('PATCH', 'PUT'):
            raise RestError(405, "Use GET, PATCH, PUT or DELETE for one %s" % d['resource'])
        data = self.body(body)
        if method == 'PUT':
            for key in [k for k in record if k not in ('id', '@owner')]:
                del record[key]
        record.update(self.with_ids({k: v for k, v in data.items() if k != 'id'}))
        return 200, self.public(record)

    def add(self, d, data, owner_id):
        record = self.with_ids(dict(data, id=uuid.uuid4().hex))
        if owner_id is not None:
            record['@owner'] = owner_id
        record.setdefault('descriptor', record.get('name') or record['id'])
        d['records'].append(record)
        return self.public(record)

    def submit(self, rule, record):
        """Submits a change: the values it proposes go into the record it changes."""
        target = self.find(rule['target'], record[rule['via']]['id'])
        for key, path in rule['set'].items():
            value = record
            for step in path.split('/'):
                value = value.get(step) if isinstance(value, dict) else None
            if value is not None:
                target[key] = value
        record['status'] = 'Submitted'
        return self.public(record)

    @staticmethod
    def with_ids(data):
        """New elements of the arrays of a record get ids."""
        for value in data.values():
            for element in value if isinstance(value, list) else []:
                if isinstance(element, dict) and not element.get('id'):
                    element['id'] = uuid.uuid4().hex
        return data

    @staticmethod
    def matches(value, wanted):
        value = value.get('id') if isinstance(value, dict) else value
        return str(value).lower() in [w.lower() for w in wanted]

    @staticmethod
    def public(record):
        return {k: copy.deepcopy(v) for k, v in record.items() if not k.startswith('@')}

    @staticmethod
    def body(body):
        try:
            data = json.loads(body.decode('utf-8') or '{}')
        except ValueError:
            raise RestError(400, "The body is not valid JSON")
        if not isinstance(data, dict):
            raise RestError(400, "The body must be a JSON object")
        return data

    @staticmethod
    def number(query, name, default, low, high):
        raw = query.get(name, [None])[0]
        if raw in (None, ''):
            return default
        if not raw.isdigit() or int(raw) < low:
            raise RestError(400, "Invalid %s: %s" % (name, raw), name)
        return min(int(raw), high) if high else int(raw)
