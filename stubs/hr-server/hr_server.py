#!/usr/bin/env python3
"""Stand-in for the company's HR server, the one the app's Requester talks to.

The real server can't be reached from here, so this one answers the paths that
com.telnetec.network.Requester calls (REST under /external, GraphQL at /graphql), the sign-in
steps of /external/login, the OAuth token exchange at /oauth2/token/ that AccessTokenTask makes,
and the two pages the sign-in opens in a web view: the web login page (/accounts/login, also the
single sign-on page) and the bot-check page (/enforcement-challenge). It keeps everything in
memory, seeded from seed.json beside it; creates and updates change that store and later reads
show them. Signed-in calls need "Authorization: Bearer <token>" with a token that the sign-in
handed out (else 401); an id that isn't stored, or not visible to the signed-in employee, gets 404;
a request the rules refuse gets 499 with the reason as its body, as the app expects.

The seed's dates are as of its "asOf" day. On load, those within 90 days of it (pay periods, time
off, time entries, new hires) move forward by whole weeks to the current week, so weekdays stay as
written; those further away but within a year (plan years, holidays) move by whole years; older
ones (birthdays) stay.

    python3 stubs/hr-server/hr_server.py [--port 8080] [--seed FILE] [--control-stdin]

With --control-stdin the server reads commands from its standard input: "reset" reloads the seed
(answered by a "reset" line on standard output), "installations" answers with a line of the
push installations as JSON, and the end of the input stops the server. The
tests start it that way, so it ends with the test JVM.
"""

import argparse
import base64
import datetime as dt
import hashlib
import html
import json
import os
import re
import secrets
import sys
import threading
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

TOKEN_SECONDS = 30 * 24 * 3600
DATE = re.compile(r'^(\d{4}-\d{2}-\d{2})(.*)$', re.S)


class Raw:
    """A reply that is not JSON: a page, an image, or a redirect to location."""

    def __init__(self, kind, data, location=None):
        self.kind, self.data, self.location = kind, data, location


class Refused(Exception):
    """Ends a request with an HTTP status and a body (a dict is sent as JSON, a str as text)."""

    def __init__(self, status, body=''):
        super().__init__(status)
        self.status, self.body = status, body


def not_found(what='Not found'):
    return Refused(404, {'error': what})


def invalid(message):
    return Refused(499, message)


def today():
    return dt.date.today()


def now_iso():
    return dt.datetime.now(dt.timezone.utc).strftime('%Y-%m-%dT%H:%M:%SZ')


def day(text):
    return dt.date.fromisoformat(str(text)[:10])


def shift_dates(value, shift):
    """Gives value with every yyyy-MM-dd that starts a string replaced by shift(date)."""
    if isinstance(value, dict):
        return {k: shift_dates(v, shift) for k, v in value.items()}
    if isinstance(value, list):
        return [shift_dates(v, shift) for v in value]
    if isinstance(value, str):
        m = DATE.match(value)
        if m:
            try:
                return shift(dt.date.fromisoformat(m.group(1))).isoformat() + m.group(2)
            except ValueError:
                return value
    return value


def page(rows):
    return {'meta': {'count': len(rows), 'limit': len(rows), 'offset': 0, 'total_count': len(rows)},
            'objects': rows}


# ---------------------------------------------------------------------------------------------
# The store


class Store:
    def __init__(self, seed_path):
        self.seed_path = seed_path
        self.lock = threading.RLock()
        self.load()

    def load(self):
        with open(self.seed_path, encoding='utf-8') as f:
            seed = json.load(f)
        as_of = dt.date.fromisoformat(seed.pop('asOf'))
        weeks = (today() - as_of).days // 7
        years = today().year - as_of.year

        def by_years(d):
            try:
                return d.replace(year=d.year + years)
            except ValueError:  # 29 February
                return d.replace(year=d.year + years, day=28)

        def shift(d):
            away = abs((d - as_of).days)
            return d + dt.timedelta(weeks=weeks) if away <= 90 else by_years(d) if away <= 366 else d

        for company in seed['companies']:
            company['holidays'] = shift_dates(company.get('holidays', []), by_years)
        holidays = [company.pop('holidays') for company in seed['companies']]
        with self.lock:
            self.d = shift_dates(seed, shift)
            for company, days in zip(self.d['companies'], holidays):
                company['holidays'] = days
            self.tokens = {}      # access token -> session
            self.refresh = {}     # refresh token -> access token
            self.attempts = {}    # sign-in state -> attempt
            self.codes = {}       # OAuth authorization code -> grant
            self.ec_tokens = set()
            self.handoffs = {}
            self.blobs = {}       # path under the server URL -> (content type, bytes)
            self.uploads = {}     # secure file key -> provisioned upload
            self.last_id = 100000

    def new_id(self):
        self.last_id += 1
        return self.last_id

    # lookups

    def rows(self, name):
        return self.d.setdefault(name, [])

    def find(self, name, key, value, where=lambda r: True):
        for row in self.rows(name):
            if str(row.get(key)) == str(value) and where(row):
                return row
        raise not_found()

    def company(self, company_id):
        return self.find('companies', 'id', company_id)

    def employee(self, employee_id):
        return self.find('employees', 'id', employee_id)

    def person_of(self, email):
        for person in self.d['people']:
            if person['email'].lower() == (email or '').strip().lower():
                return person
        return None

    def docs(self, employee_id):
        return self.d.setdefault('employeeDocs', {}).setdefault(str(employee_id), {})


STORE = None


# ---------------------------------------------------------------------------------------------
# Sessions


class Me:
    """The signed-in employee of a request."""

    def __init__(self, session):
        self.session = session
        self.id = session['employeeId']
        self.employee = STORE.employee(self.id)
        self.company_id = self.employee['company']
        self.company = STORE.company(self.company_id)
        self.docs = STORE.docs(self.id)

    def reports(self):
        """Ids of everyone who reports to this employee, directly or not."""
        found, todo = set(), [self.id]
        while todo:
            boss = todo.pop()
            for e in STORE.rows('employees'):
                if e.get('manager') == boss and e['id'] not in found:
                    found.add(e['id'])
                    todo.append(e['id'])
        return found

    def manages(self, employee_id):
        """Whether this employee manages the other one: as an admin of its company, or above it."""
        if STORE.employee(employee_id)['company'] != self.company_id:
            return False
        return bool(self.employee.get('isAdmin')) or str(employee_id) in self.reports()

    def colleague(self, employee_id):
        e = STORE.employee(employee_id)
        if e['company'] != self.company_id:
            raise not_found()
        return e


def issue_token(person, employee_id, scope, client_id):
    token, refresh = secrets.token_urlsafe(24), secrets.token_urlsafe(24)
    STORE.tokens[token] = {'email': person['email'], 'employeeId': str(employee_id), 'scope': scope,
                           'clientId': client_id, 'refreshToken': refresh,
                           'expires': dt.datetime.now() + dt.timedelta(seconds=TOKEN_SECONDS)}
    STORE.refresh[refresh] = token
    return token


def session_of(token):
    session = STORE.tokens.get(token or '')
    if session is None or session['expires'] < dt.datetime.now():
        return None
    return session


def signed_in(req):
    """Who the request's bearer token signs in; a 401 where it names no live session."""
    auth = req.headers.get('authorization') or ''
    session = session_of(auth[7:] if auth.startswith('Bearer ') else None)
    if session is None:
        raise Refused(401, {'error': 'Sign in first.'})
    return Me(session)


def token_reply(token):
    s = STORE.tokens[token]
    return {'accessToken': token, 'refreshToken': s['refreshToken'], 'expiresIn': TOKEN_SECONDS,
            'scope': s['scope'], 'tokenType': 'Bearer', 'employeeId': int(s['employeeId']),
            'companyId': int(STORE.employee(s['employeeId'])['company'])}


# ---------------------------------------------------------------------------------------------
# Sign-in steps (POST /external/login)


def login_employees(person):
    rows = []
    for employee_id in person['employeeIds']:
        e = STORE.employee(employee_id)
        c = STORE.company(e['company'])
        rows.append({'employeeId': int(e['id']), 'companyId': int(c['id']), 'companyName': c['name'],
                     'companyLogoUrl': c.get('logoUrl'), 'employeeFirstName': e['firstName'],
                     'employeeLastName': e['lastName'], 'employeePhotoUrl': e.get('photoUrl'),
                     'employeeTypeLabel': e.get('typeLabel') or ('Admin+Employee' if e.get('isAdmin') else 'Employee')})
    return rows


def step(state, next_step, **data):
    return {'result': 'continue', 'nextStep': next_step, 'state': state, 'data': data}


def step_error(status, state, next_step, error_type, message, **data):
    return Refused(status, {'result': 'error', 'nextStep': next_step, 'state': state, 'data': data,
                            'errorType': error_type, 'errorMessage': message})


def after_password(attempt):
    """The step that follows a right password (or a right two-factor code)."""
    person = attempt['person']
    if attempt['kind'] == 'handoff':
        return finish_handoff(attempt)
    if person.get('twoFactor') and not attempt.get('codeChecked'):
        attempt['expect'] = '2fa'
        return step(attempt['state'], '2fa', device=person['twoFactor']['device'], is6DigitNumeric=True)
    if len(person['employeeIds']) > 1:
        attempt['expect'] = 'mta'
        return step(attempt['state'], 'mta', employees=login_employees(person))
    return finish_login(attempt, person['employeeIds'][0])


def finish_login(attempt, employee_id):
    STORE.attempts.pop(attempt['state'], None)
    if attempt['kind'] == 'switch':
        # The app keeps its token; it now stands for the chosen employee.
        STORE.tokens[attempt['token']]['employeeId'] = str(employee_id)
        return {'result': 'finish', 'state': attempt['state'], 'data': token_reply(attempt['token'])}
    token = issue_token(attempt['person'], employee_id, attempt['scope'], attempt['clientId'])
    return {'result': 'finish', 'state': attempt['state'], 'data': token_reply(token)}


def finish_handoff(attempt):
    STORE.attempts.pop(attempt['state'], None)
    handoff = secrets.token_urlsafe(24)
    STORE.handoffs[handoff] = attempt['token']
    return {'result': 'finish', 'state': attempt['state'], 'data': {'handoffToken': handoff}}


def login(req):
    body = req.json()
    data = body.get('data') or {}
    name = body.get('step')
    if name == 'begin':
        return login_begin(data)
    attempt = STORE.attempts.get(body.get('state') or '')
    expected = attempt and attempt.get('expect')
    if expected is None or not (expected == name or name == 'mtaUsernamePassword' and expected == 'usernamePassword'):
        raise Refused(400, {'result': 'restart', 'errorType': 'unknownState',
                            'errorMessage': 'This sign-in has expired. Please start again.'})
    state = attempt['state']
    if name == 'signInMethodCheck':
        person = STORE.person_of(data.get('email'))
        if person is None:
            raise step_error(400, state, 'signInMethodCheck', 'signInMethodCheckUnknownEmail',
                             'There is no account with that email.', email=data.get('email'))
        attempt['person'] = person
        if person.get('singleSignOn'):
            attempt['expect'] = None
            STORE.attempts.pop(state, None)
            query = urllib.parse.urlencode({'loggedInEmail': person['email'], 'next': authorize_path(
                attempt['clientId'], state, attempt['scope'])})
            return {'result': 'finish', 'state': state, 'data': {
                'email': person['email'], 'sso_redirect_url': req.base + '/accounts/login?' + query}}
        attempt['expect'] = 'usernamePassword'
        reply = step(state, 'usernamePassword', email=person['email'])
        reply['arkoseEnable'] = bool(person.get('botCheck'))
        return reply
    person = attempt['person']
    if name in ('usernamePassword', 'mtaUsernamePassword'):
        bot_check = bool(person.get('botCheck')) and attempt['kind'] == 'login'
        error = None
        if bot_check and body.get('ec_token') not in STORE.ec_tokens:
            error = step_error(400, state, 'usernamePassword', 'botCheckRequired',
                               'Please complete the check that you are a person.', email=person['email'])
        elif (data.get('username') or '').lower() != person['email'].lower() or data.get('password') != person['password']:
            error = step_error(400, state, 'usernamePassword', 'usernamePasswordIncorrectUsernameOrPassword',
                               'The email or password is incorrect.', email=person['email'])
        STORE.ec_tokens.discard(body.get('ec_token'))  # a check's token is good for one try
        if error:
            error.body['arkoseEnable'] = bot_check  # the password step shows again, with its check
            raise error
        return after_password(attempt)
    if name == '2fa':
        two_factor = person['twoFactor']
        if data.get('resend'):
            return step(state, '2fa', device=two_factor['device'], is6DigitNumeric=True, codeResent=True)
        if data.get('code') != two_factor['code']:
            raise step_error(400, state, '2fa', '2faIncorrectCode', 'That code is incorrect.',
                             device=two_factor['device'], is6DigitNumeric=True)
        attempt['codeChecked'] = True
        return after_password(attempt)
    if name == 'mta':
        chosen = str(data.get('employeeId'))
        if chosen not in person['employeeIds']:
            raise step_error(400, state, 'mta', 'mtaUnknownEmployee', 'Choose one of your companies.',
                             employees=login_employees(person))
        return finish_login(attempt, chosen)
    raise Refused(400, {'result': 'restart', 'errorType': 'unknownStep', 'errorMessage': 'Unknown step.'})


def login_begin(data):
    kind = data.get('loginType')
    state = secrets.token_urlsafe(16)
    attempt = {'state': state, 'scope': data.get('oauth2Scope'), 'clientId': data.get('oauth2ClientId')}
    if kind in ('oauth2', 'oauth2_v2'):
        if not client_ok(data.get('oauth2ClientId'), data.get('oauth2ClientSecret')):
            raise Refused(400, {'result': 'error', 'errorType': 'invalidClient',
                                'errorMessage': 'This app is not allowed to sign in.'})
        attempt.update(kind='login', expect='signInMethodCheck')
        STORE.attempts[state] = attempt
        return step(state, 'signInMethodCheck')
    session = session_of(data.get('accessToken'))
    if kind not in ('mobileSwitchMta_v2', 'webSessionHandoff') or session is None:
        raise Refused(401, {'result': 'error', 'errorType': 'invalidToken', 'errorMessage': 'Please sign in again.'})
    person = STORE.person_of(session['email'])
    attempt.update(person=person, token=data['accessToken'], scope=session['scope'], clientId=session['clientId'])
    STORE.attempts[state] = attempt
    if kind == 'mobileSwitchMta_v2':
        attempt.update(kind='switch', expect='mta')
        return step(state, 'mta', employees=login_employees(person))
    attempt.update(kind='handoff', expect='usernamePassword')
    if data.get('skipUsernamePassword'):
        return finish_handoff(attempt)
    return step(state, 'usernamePassword', email=person['email'])


def client_ok(client_id, secret):
    return any(c['id'] == client_id and c['secret'] == secret for c in STORE.d['clients'])


def authorize_path(client_id, state, scope):
    return '/oauth2/authorize/mobile/people_v2/?' + urllib.parse.urlencode({
        'client_id': client_id, 'state': state, 'response_type': 'code', 'scope': scope or '',
        'redirect_uri': 'http://localhost'})


# OAuth token exchange (POST /oauth2/token/), the web login page and the bot-check page


def oauth_token(req):
    form = {k: v[0] for k, v in urllib.parse.parse_qs(req.raw.decode('utf-8')).items()}
    # AccessTokenTask reads an "error" key from a successful reply.
    if not client_ok(form.get('client_id'), form.get('client_secret')):
        return {'error': 'invalid_client'}
    if form.get('grant_type') == 'authorization_code':
        grant = STORE.codes.pop(form.get('code', ''), None)
        if grant is None or grant['clientId'] != form.get('client_id') or grant['redirectUri'] != form.get('redirect_uri'):
            return {'error': 'invalid_grant'}
        token = issue_token(grant['person'], grant['person']['employeeIds'][0], grant['scope'], grant['clientId'])
    elif form.get('grant_type') == 'refresh_token':
        old = STORE.refresh.pop(form.get('refresh_token', ''), None)
        session = STORE.tokens.pop(old, None) if old else None
        if session is None or session['clientId'] != form.get('client_id'):
            return {'error': 'invalid_grant'}
        token = issue_token(STORE.person_of(session['email']), session['employeeId'], session['scope'],
                            session['clientId'])
    else:
        return {'error': 'unsupported_grant_type'}
    s = STORE.tokens[token]
    return {'access_token': token, 'refresh_token': s['refreshToken'], 'expires_in': TOKEN_SECONDS,
            'scope': s['scope'] or '', 'token_type': 'Bearer'}


LOGIN_PAGE = '''<!DOCTYPE html><html><head><meta name="viewport" content="width=device-width">
<title>Sign in</title></head><body><h1>Sign in</h1><p>{message}</p>
<form method="post" action="/accounts/login"><input type="hidden" name="next" value="{next}">
<label>Email <input name="email" type="email" value="{email}"></label>
<label>Password <input name="password" type="password"></label>
<button type="submit">Sign in</button></form></body></html>'''


def login_page(req, message=''):
    q = req.query
    return Raw('text/html; charset=utf-8', LOGIN_PAGE.format(message=html.escape(message), next=html.escape(
        q.get('next', '')), email=html.escape(q.get('loggedInEmail', ''))))


def login_page_post(req):
    form = {k: v[0] for k, v in urllib.parse.parse_qs(req.raw.decode('utf-8')).items()}
    person = STORE.person_of(form.get('email'))
    if person is None or form.get('password') != person['password']:
        req.query = {'next': form.get('next', ''), 'loggedInEmail': form.get('email', '')}
        return login_page(req, 'The email or password is incorrect.')
    authorize = urllib.parse.urlsplit(form.get('next', ''))
    params = {k: v[0] for k, v in urllib.parse.parse_qs(authorize.query).items()}
    if not authorize.path.startswith('/oauth2/authorize/') or not any(
            c['id'] == params.get('client_id') for c in STORE.d['clients']):
        raise Refused(400, 'Unknown application.')
    code = secrets.token_urlsafe(16)
    STORE.codes[code] = {'person': person, 'clientId': params['client_id'], 'scope': params.get('scope'),
                         'redirectUri': params.get('redirect_uri')}
    target = params.get('redirect_uri') + '?' + urllib.parse.urlencode({'code': code, 'state': params.get('state', '')})
    return Raw('text/plain', '', location=target)


CHALLENGE_PAGE = '''<!DOCTYPE html><html><head><meta name="viewport" content="width=device-width">
<title>Check</title></head><body><p>Confirm that you are a person.</p>
<button id="confirm" onclick="EnforcementChallenge.onCompleted(JSON.stringify({{token: '{token}'}}))">I am a person</button>
<button onclick="EnforcementChallenge.onHide()">Cancel</button>
<script>EnforcementChallenge.onReady(); EnforcementChallenge.onShow(); EnforcementChallenge.onShown();</script>
</body></html>'''


def challenge_page(req):
    """The bot check: its token is good for one sign-in with the password step."""
    token = secrets.token_urlsafe(16)
    STORE.ec_tokens.add(token)
    return Raw('text/html; charset=utf-8', CHALLENGE_PAGE.format(token=token))


# ---------------------------------------------------------------------------------------------
# People


def department_of(e):
    return next((d for d in STORE.rows('departments') if d['id'] == e.get('department')), None)


def location_of(e):
    return next((l for l in STORE.rows('locations') if l['id'] == e.get('location')), None)


def time_off_until(employee_id):
    """The end of the approved time off that covers today, or None."""
    for v in STORE.rows('vacations'):
        if (str(v['employee_id']) == str(employee_id) and v['status'] == 'approved'
                and day(v['startDate']) <= today() <= day(v['endDate'])):
            return v['endDate']
    return None


EMPLOYEE_FIELDS = ('id', 'user', 'company', 'firstName', 'lastName', 'title', 'status', 'department', 'location',
                   'manager', 'email', 'phone', 'workPhone', 'workPhoneExtension', 'photoUrl',
                   'isPersonalPhoneVisibleToPeers', 'gender', 'dateOfBirth')


def employee_view(e):
    view = {k: e.get(k) for k in EMPLOYEE_FIELDS}
    view.update(object='employee', companyName=STORE.company(e['company'])['name'],
                isTimeOff=time_off_until(e['id']) is not None)
    return view


def directory_row(e):
    d, l = department_of(e), location_of(e)
    until = time_off_until(e['id'])
    return {'id': e['id'], 'firstName': e['firstName'], 'lastName': e['lastName'], 'manager': e.get('manager'),
            'company': e['company'], 'companyName': STORE.company(e['company'])['name'],
            'photoUrl': e.get('photoUrl'), 'title': e.get('title'), 'status': e.get('status'),
            'department': d and {'id': d['id'], 'name': d['name']},
            'location': l and {'id': l['id'], 'name': l['name']}, 'email': e.get('email'), 'type': e.get('type'),
            'isVisibleInOrgChart': e.get('isVisibleInOrgChart', True),
            'isPersonalPhoneVisibleToPeers': e.get('isPersonalPhoneVisibleToPeers', False),
            'workPhone': e.get('workPhone'), 'workPhoneExtension': e.get('workPhoneExtension'),
            'phone': e.get('phone'), 'employmentType': {'type': e.get('employmentType')},
            'isTimeOff': until is not None, 'timeOffEndDate': until}


def user_info(req):
    me, e = req.me, req.me.employee
    c = me.company
    expires = c.get('trialToExpireAt')
    person = STORE.person_of(me.session['email'])
    return {'userId': e['user'], 'employeeId': e['id'], 'companyId': c['id'], 'companyName': c['name'],
            'email': e['email'], 'isEmployee': True, 'isAdmin': bool(e.get('isAdmin')),
            'employeeType': e.get('type'), 'employeeStatus': e.get('status'),
            'accessEnabledV3': e.get('accessEnabled', True), 'accessErrorMessageV3': e.get('accessErrorMessage'),
            'isMta': len(person['employeeIds']) > 1, 'isTrialCompany': bool(c.get('isTrial')),
            'companyTypeIsTrial': bool(c.get('isTrial')), 'trialToExpireAt': expires,
            'isTrialExpired': bool(c.get('isTrial') and expires and day(expires) < today()),
            'userIntegrationHash': hashlib.sha256(('user-' + e['user']).encode()).hexdigest(),
            'location': location_of(e), 'employeeAddress': e.get('address')}


def password_check(req):
    person = STORE.person_of(req.me.session['email'])
    if req.json().get('password') == person['password']:
        return {'authenticated': True}
    return {'authenticated': False, 'shortErrorMessage': 'The password is incorrect.'}


def update_employee(req, employee_id):
    e = req.me.colleague(employee_id)
    if e['id'] != req.me.id and not req.me.employee.get('isAdmin'):
        raise Refused(403, {'error': 'Only the employee or an admin can change this profile.'})
    body = req.json()
    for key in ('firstName', 'lastName', 'title', 'phone', 'workPhone', 'workPhoneExtension', 'photoUrl', 'email',
                'isPersonalPhoneVisibleToPeers', 'gender', 'dateOfBirth'):
        if key in body and body[key] is not None:
            e[key] = body[key]
    return employee_view(e)


def company_rows(name):
    return lambda req: page([r for r in STORE.rows(name) if r['company'] == req.me.company_id])


def company_row(name):
    def get(req, row_id):
        return STORE.find(name, 'id', row_id, lambda r: r['company'] == req.me.company_id)
    return get


def status(product):
    def get(req):
        view = req.me.company.get('statuses', {}).get(product)
        if view is None:
            raise not_found()
        return view
    return get


def employee_doc(key):
    def get(req):
        if key not in req.me.docs:
            raise not_found()
        return req.me.docs[key]
    return get


def company_doc(key):
    return lambda req: {key: req.me.company.get(key, [])}


# ---------------------------------------------------------------------------------------------
# Files


def upload_file(req):
    match = re.search(r'boundary=([^;]+)', req.headers.get('content-type', ''))
    if not match:
        raise invalid('Send the file as multipart/form-data.')
    for part in req.raw.split(b'--' + match.group(1).strip('"').encode()):
        head, _, content = part.partition(b'\r\n\r\n')
        if b'name="file"' in head:
            kind = re.search(rb'Content-Type: *([^\r\n]+)', head)
            path = '/files/%d' % STORE.new_id()
            STORE.blobs[path] = ((kind.group(1).decode() if kind else 'application/octet-stream'),
                                 content[:-2] if content.endswith(b'\r\n') else content)
            return {'url': req.base + path}
    raise invalid('The upload has no part named "file".')


def resized_image(req):
    """The stored image behind url, unscaled: the standard library has no image codec."""
    url = req.query.get('url', '')
    if not url.startswith(req.base) or url[len(req.base):] not in STORE.blobs:
        raise not_found()
    kind, data = STORE.blobs[url[len(req.base):]]
    return Raw(kind, data)


def provision_secure_file(req):
    body = req.json()
    key = secrets.token_hex(12)
    STORE.uploads[key] = {'size': body.get('dataSize'), 'md5': body.get('contentMD5'),
                          'extension': body.get('extension'), 'category': body.get('category'),
                          'employeeId': req.me.id, 'received': False, 'done': False}
    return {'upload_url': req.base + '/secure-files/%s/content' % key, 'file_url': '/secure-files/%s' % key,
            'random_key': key, 'file_id': STORE.new_id()}


def put_secure_file(req, key):
    upload = STORE.uploads.get(key)
    if upload is None:
        raise not_found()
    md5 = base64.b64encode(hashlib.md5(req.raw).digest()).decode()
    if req.headers.get('content-md5') != upload['md5'] or md5 != upload['md5'] or len(req.raw) != upload['size']:
        raise Refused(400, {'error': 'The content does not match its MD5 or size.'})
    upload['received'] = True
    STORE.blobs['/secure-files/' + key] = ('image/jpeg' if upload['extension'] == 'jpg' else 'application/octet-stream',
                                           req.raw)
    return {}


def done_secure_file(req, key):
    upload = STORE.uploads.get(key)
    if upload is None or upload['employeeId'] != req.me.id:
        raise not_found()
    if not upload['received']:
        raise invalid('The file has not been uploaded.')
    upload['done'] = True
    return '/secure-files/' + key


# ---------------------------------------------------------------------------------------------
# Benefits


def zfb_card(req, last_four):
    for card in req.me.docs.get('zfbCards', {}).get('cards', []):
        if card['cardNumberLastFour'] == last_four:
            return card
    raise not_found()


def card_pin(req, last_four):
    zfb_card(req, last_four)
    return {'pin': req.me.docs['cardPins'][last_four]}


def card_replacement(req, last_four):
    card = zfb_card(req, last_four)
    card['replacement'] = {'reason': req.json().get('reason'), 'requestedAt': now_iso(), 'status': 'requested'}
    return card['replacement']


def submit_claim(req):
    claim = req.json()
    accounts = [a['accountType'] for a in req.me.docs.get('benefitPages', {}).get('objects', [])
                if a.get('canSubmitClaims') or a.get('canSubmitClaimsV2')]
    if claim.get('accountType') not in accounts:
        raise invalid('Claims can not be submitted for this account.')
    if not claim.get('amount') or float(claim['amount']) <= 0:
        raise invalid('Enter the amount of the expense.')
    claim.update(id=str(STORE.new_id()), employee_id=int(req.me.id), status='submitted')
    STORE.rows('claims').append(claim)
    return claim


# ---------------------------------------------------------------------------------------------
# Time off


def flat(values):
    """A search's list as strings; the app's "All time off" sends it nested in a list, [[...]]."""
    return [str(i) for x in values for i in (x if isinstance(x, list) else [x])]


def vacation_view(v):
    view = dict(v)
    view['isUpcoming'] = day(v['startDate']) > today()
    view['isPostedOrPast'] = day(v['endDate']) < today()
    return view


def visible_vacations(me):
    ids = {e['id'] for e in STORE.rows('employees') if e['company'] == me.company_id}
    if not me.employee.get('isAdmin'):
        ids &= me.reports() | {me.id}
    return [v for v in STORE.rows('vacations') if str(v['employee_id']) in ids]


def search_vacations(req):
    q = req.json()
    rows = visible_vacations(req.me)
    if 'employee_id' in q:
        rows = [v for v in rows if str(v['employee_id']) in flat(q['employee_id'])]
    if 'status' in q:
        rows = [v for v in rows if v['status'] in flat(q['status'])]
    if q.get('startDate'):
        rows = [v for v in rows if day(v['endDate']) >= day(q['startDate'])]
    if q.get('endDate'):
        rows = [v for v in rows if day(v['startDate']) <= day(q['endDate'])]
    rows.sort(key=lambda v: v['startDate'], reverse=True)
    offset, limit = int(q.get('offset', 0)), int(q.get('limit', len(rows) or 1))
    result = page([vacation_view(v) for v in rows[offset:offset + limit]])
    result['meta'].update(offset=offset, limit=limit, total_count=len(rows))
    return result


def out_of_office(upcoming):
    def get(req):
        rows = [v for v in visible_vacations(req.me) if v['status'] == 'approved' and (
            today() < day(v['startDate']) <= today() + dt.timedelta(days=14) if upcoming
            else day(v['startDate']) <= today() <= day(v['endDate']))]
        return page([vacation_view(v) for v in sorted(rows, key=lambda v: v['startDate'])])
    return get


def pto_accounts(req, employee_id):
    e = req.me.colleague(req.me.id if employee_id == 'me' else employee_id)
    if e['id'] != req.me.id and not req.me.manages(e['id']):
        raise not_found()
    return {'ptoAccounts': [a for a in STORE.rows('ptoAccounts') if str(a['employee_id']) == e['id']],
            'vacationTypes': req.me.company.get('vacationTypes', [])}


def blackout_search(req):
    ids = [int(i) for i in req.json().get('ids', [])]
    return {'objects': [r for r in req.me.company.get('blackoutDateRanges', []) if r['id'] in ids]}


def workdays(start, end):
    return sum(1 for i in range((end - start).days + 1) if (start + dt.timedelta(days=i)).weekday() < 5)


def plan_vacation(req, body):
    """Checks a request's rules; gives the employee, its type, account, hours and availability."""
    e = req.me.colleague(body.get('employeeId'))
    if e['id'] != req.me.id and not req.me.manages(e['id']):
        raise invalid('You can only request time off for yourself or your team.')
    kind = next((t for t in req.me.company.get('vacationTypes', []) if t['id'] == str(body.get('vacationTypeId'))), None)
    if kind is None:
        raise invalid('Choose a type of time off.')
    try:
        start, end = day(body['startDate']), day(body['endDate'])
    except (KeyError, TypeError, ValueError):
        raise invalid('Choose the days of the time off.')
    if end < start:
        raise invalid('The time off ends before it starts.')
    account = next((a for a in STORE.rows('ptoAccounts')
                    if str(a['employee_id']) == e['id'] and a['type'] == kind['countsAs']), None)
    for r in req.me.company.get('blackoutDateRanges', []):
        if account and r['id'] in account['companyAccount'].get('blackoutDateRanges', []) and \
                day(r['startDate']) <= end and start <= day(r['endDate']):
            raise invalid('Time off can not be taken between %s and %s.' % (r['startDate'], r['endDate']))
    per_day = float(account['workdayHours']) if account else 8.0
    hours = float(body.get('numberHours') or 0) or workdays(start, end) * per_day
    available = float(account['balance']) if account else 0.0
    if body.get('vacationId'):
        old = STORE.find('vacations', 'id', body['vacationId'])
        if old['status'] == 'approved':
            available += float(old['hours'])
    return e, kind, account, hours, {'hoursAndAvailability': {
        'hours': hours, 'startAvailable': available, 'endAvailable': available - hours,
        'startYearLeft': available}}


def dry_run_vacation(req):
    return plan_vacation(req, req.json())[4]


def submit_vacation(req):
    """Creates a request, or changes the one vacationId names; a manager's "approved" approves it."""
    body = req.json()
    e, kind, account, hours, reply = plan_vacation(req, body)
    wanted = 'approved' if body.get('status') == 'approved' and e['id'] != req.me.id and req.me.manages(e['id']) \
        else 'requested'
    if body.get('vacationId'):
        v = STORE.find('vacations', 'id', body['vacationId'], lambda r: str(r['employee_id']) == e['id'])
        set_vacation_status(v, 'requested')  # gives back the hours of an approved one before the change
    else:
        v = {'id': str(STORE.new_id()), 'employee_id': int(e['id']), 'creator_id': int(req.me.id),
             'createdDate': today().isoformat(), 'status': 'requested'}
        STORE.rows('vacations').append(v)
    v.update(vacationType_id=int(kind['id']), vacationTypeName=kind['name'], startDate=body['startDate'][:10],
             endDate=body['endDate'][:10], hours='%.2f' % hours, reason=body.get('note', v.get('reason')),
             isPartialDay=bool(body.get('isPartialDay')), isRange=body['startDate'][:10] != body['endDate'][:10],
             isManagerRecorded=v['creator_id'] != v['employee_id'])
    set_vacation_status(v, wanted)
    return reply


def set_vacation_status(v, new):
    """Approved time off is taken from the balance of its account; leaving approved gives it back."""
    account = None
    kind = next((t for c in STORE.rows('companies') for t in c.get('vacationTypes', [])
                 if t['id'] == str(v.get('vacationType_id'))), None)
    if kind:
        account = next((a for a in STORE.rows('ptoAccounts')
                        if str(a['employee_id']) == str(v['employee_id']) and a['type'] == kind['countsAs']), None)
    if account and (v['status'] == 'approved') != (new == 'approved'):
        change = float(v['hours']) * (-1 if new == 'approved' else 1)
        for key in ('balance', 'useable'):
            account[key] = '%.2f' % (float(account[key]) + change)
    v['status'] = new


def vacation_action(action):
    def act(req, vacation_id):
        v = STORE.find('vacations', 'id', vacation_id)
        if v not in visible_vacations(req.me):
            raise not_found()
        own = str(v['employee_id']) == req.me.id
        allowed = {'cancel': own and (v['status'] == 'requested' or v['status'] == 'approved'
                                      and day(v['startDate']) > today()),
                   'approve': not own and v['status'] == 'requested',
                   'deny': not own and v['status'] == 'requested',
                   'delete': not own and v['status'] == 'approved',
                   'revert': not own and v['status'] == 'deleted'}[action]
        if not allowed:
            raise invalid('This time off can not be changed that way now.')
        if action == 'deny':
            v['denyReason'] = req.json().get('denyReason')
        set_vacation_status(v, {'cancel': 'cancelled', 'approve': 'approved', 'deny': 'denied',
                                'delete': 'deleted', 'revert': 'approved'}[action])
        return vacation_view(v)
    return act


def pto_metrics(req):
    taken = [v for v in visible_vacations(req.me) if v['status'] == 'approved' and day(v['startDate']) <= today()]
    month = sum(float(v['hours']) for v in taken if day(v['startDate']).replace(day=1) == today().replace(day=1))
    year = sum(float(v['hours']) for v in taken if day(v['startDate']).year == today().year)
    ids = {str(v['employee_id']) for v in visible_vacations(req.me)} | {req.me.id}
    balance = sum(float(a['balance']) for a in STORE.rows('ptoAccounts') if str(a['employee_id']) in ids)
    return {'metrics': [
        {'type': 'total_hours_for_current_month', 'description': 'Time off taken this month', 'value': '%g hours' % month},
        {'type': 'total_hours_for_current_year', 'description': 'Time off taken this year', 'value': '%g hours' % year},
        {'type': 'current_liability', 'description': 'Time off balance not yet taken', 'value': '%g hours' % balance}]}


# ---------------------------------------------------------------------------------------------
# Time and attendance


def hours_between(d, start, end, next_day=False):
    a = dt.datetime.combine(day(d), dt.time.fromisoformat(start))
    b = dt.datetime.combine(day(d) + dt.timedelta(days=1 if next_day else 0), dt.time.fromisoformat(end))
    return (b - a).total_seconds() / 3600


def durations_of(employee_id):
    return [t for t in STORE.rows('timeDurations') if str(t['employee_id']) == str(employee_id)]


def company_period(period_id, company_id):
    return STORE.find('payPeriods', 'id', period_id, lambda p: p['company'] == company_id)


def period_days(epp):
    period = STORE.find('payPeriods', 'id', epp['payPeriod_id'])
    start = day(period['startDate'])
    return period, [(epp['id'] * 100 + i, start + dt.timedelta(days=i))
                    for i in range((day(period['endDate']) - start).days + 1)]


def duration_view(t):
    view = dict(t)
    if t.get('endTime') and not t.get('hours'):
        view['hours'] = '%.2f' % hours_between(t['date'], t['startTime'], t['endTime'], t.get('isNextDay'))
    # Where the company has labor groups, the entry's labor fields (its project code among them, as
    # a field of the "Project" group) are read in full from laborFieldsDetails.
    groups = STORE.company(STORE.employee(t['employee_id'])['company']).get('laborGroups')
    if groups:
        ids = set(map(str, (t.get('laborFields') or []) + [t.get('projectCode_id')]))
        view['laborFieldsDetails'] = [f for g in groups for f in g['groupDetails'] if str(f['id']) in ids]
    return view


def employee_pay_period(epp):
    period, days = period_days(epp)
    employee = STORE.employee(epp['employee_id'])
    own = durations_of(epp['employee_id'])
    rows, total, issues = [], 0.0, 0
    for day_id, date in days:
        durations = [duration_view(t) for t in own if t['date'] == date.isoformat()]
        worked = sum(float(t.get('hours') or 0) for t in durations if t['activity'] == 'WORK')
        missing = any(not t.get('endTime') and not t.get('hours') and date < today() for t in durations)
        issues += missing
        total += worked
        rows.append({'id': str(day_id), 'date': date.isoformat(), 'state': period['state'],
                     'employee_id': int(epp['employee_id']), 'payPeriodEmployee_id': epp['id'],
                     'timeDurations': durations, 'numberOfHours': '%.2f' % worked,
                     'numberOfTotalHours': '%.2f' % worked, 'numberOfOvertimeHours': '0.00',
                     'numberOfDoubleOvertimeHours': '0.00', 'numberOfHolidayHours': '0.00',
                     'approvedPtoForDay': '0.00', 'hasIssueToday': missing,
                     'missingAction': 'CLOCK_OUT' if missing else None, 'locked': period['state'] != 'open'})
    ta = employee.get('ta', {})
    return {'id': str(epp['id']), 'payPeriod': period['id'], 'payPeriod_id': period['id'],
            'employee_id': int(epp['employee_id']), 'state': period['state'],
            'isApproved': bool(epp.get('isApproved')), 'approvedAt': epp.get('approvedAt'),
            'approvedBy_id': epp.get('approvedBy_id'), 'isReporting': ta.get('isReporting', False),
            'isSelfReportingHourly': ta.get('reportingMethod') == 'SRH',
            'isSelfReportingInOut': ta.get('reportingMethod') == 'SR',
            'isReportingTkOrEt': ta.get('reportingMethod') in ('TK', 'ET'),
            'totalReportedHours': '%.2f' % total, 'totalRegularHours': '%.2f' % total,
            'totalOvertimeHours': '0.00', 'totalDoubleOvertimeHours': '0.00', 'totalHolidayHours': '0.00',
            'totalPtoHours': '0.00', 'durationIssuesCount': issues, 'employeeTimeApproved': rows}


def my_epps(req, employee_id=None):
    return [p for p in STORE.rows('employeePayPeriods') if str(p['employee_id']) == str(employee_id or req.me.id)]


def pay_periods(req):
    rows = []
    for epp in my_epps(req):
        period = STORE.find('payPeriods', 'id', epp['payPeriod_id'])
        rows.append({'id': period['id'], 'employeePayPeriod_id': epp['id'], 'startDate': period['startDate'],
                     'endDate': period['endDate'], 'submitEnd': period['submitEnd'], 'state': period['state'],
                     'laborFieldsEnabled': period.get('laborFieldsEnabled', False)})
    return {'objects': sorted(rows, key=lambda r: r['startDate'], reverse=True)}


def visible_epp(req, epp):
    e = req.me.colleague(epp['employee_id'])
    if e['id'] != req.me.id and not req.me.manages(e['id']):
        raise not_found()
    return epp


def my_pay_period(req, epp_id):
    return employee_pay_period(visible_epp(req, STORE.find('employeePayPeriods', 'id', epp_id)))


def someones_pay_period(req, employee_id, period_id):
    company_period(period_id, req.me.company_id)
    return {'objects': [employee_pay_period(visible_epp(req, epp)) for epp in my_epps(req, employee_id)
                        if str(epp['payPeriod_id']) == str(period_id)]}


def company_pay_periods(req):
    rows = []
    for p in STORE.rows('payPeriods'):
        if p['company'] == req.me.company_id:
            hours = sum(float(employee_pay_period(e)['totalReportedHours']) for e in STORE.rows('employeePayPeriods')
                        if e['payPeriod_id'] == p['id'])
            rows.append(dict(p, totalPayPeriodHours=int(hours)))
    return {'objects': sorted(rows, key=lambda r: r['startDate'], reverse=True)}


def ta_pay_period(req, args):
    period = company_period(args.get('id'), req.me.company_id)
    rows = []
    for epp in STORE.rows('employeePayPeriods'):
        if epp['payPeriod_id'] == period['id'] and req.me.manages(epp['employee_id']) and str(epp['employee_id']) != req.me.id:
            view, ta = employee_pay_period(epp), STORE.employee(epp['employee_id']).get('ta', {})
            rows.append({'id': view['id'], 'employee_id': view['employee_id'], 'isApproved': view['isApproved'],
                         'approvedAt': view['approvedAt'], 'durationIssuesCount': view['durationIssuesCount'],
                         'totalReportedHours': view['totalReportedHours'],
                         'taEmployee': {'isReporting': ta.get('isReporting', False),
                                        'reportingMethod': ta.get('reportingMethod')}})
    return {'id': str(period['id']), 'isApproved': bool(rows) and all(r['isApproved'] for r in rows),
            'locked': period['state'] != 'open', 'taPayPeriodEmployees': rows}


def approve_pay_periods(req):
    body = req.json()
    epps = [STORE.find('employeePayPeriods', 'id', i) for i in body.get('payPeriodEmployeeIds', [])]
    for epp in epps:
        if str(epp['employee_id']) == req.me.id or not req.me.manages(epp['employee_id']):
            raise not_found()
    for epp in epps:
        approved = bool(body.get('isApproved'))
        epp.update(isApproved=approved, approvedAt=now_iso() if approved else None,
                   approvedBy_id=req.me.id if approved else None)
    return {'payPeriodEmployeeIds': [str(e['id']) for e in epps], 'isApproved': bool(body.get('isApproved'))}


def ta_state(req):
    e, ta = req.me.employee, req.me.employee.get('ta', {})
    mine = sorted(durations_of(e['id']), key=lambda t: (t['date'], t.get('startTime') or ''))
    open_one = next((t for t in reversed(mine) if not t.get('endTime') and not t.get('hours')), None)
    status = ('NEVER_USED' if not mine else 'CLOCKED_OUT' if open_one is None
              else 'ON_LUNCH' if open_one['activity'] == 'LUNCH' else 'CLOCKED_IN')
    now = dt.datetime.now()
    worked = 0.0
    for t in mine:
        if t['date'] == today().isoformat() and t['activity'] == 'WORK':
            worked += float(duration_view(t).get('hours') or 0) if t is not open_one else \
                hours_between(t['date'], t['startTime'], now.strftime('%H:%M:%S'))
    clocked = [t for t in mine if t.get('startTime')]
    last = clocked[-1] if clocked else None
    period = next((p for p in STORE.rows('payPeriods') if p['company'] == req.me.company_id
                   and day(p['startDate']) <= today() <= day(p['endDate'])), None)
    current = None
    if period:
        epp = next((p for p in my_epps(req) if p['payPeriod_id'] == period['id']), None)
        current = {'startDate': period['startDate'], 'endDate': period['endDate'],
                   'laborFieldsEnabled': period.get('laborFieldsEnabled', False),
                   'totalPayPeriodHours': employee_pay_period(epp)['totalReportedHours'] if epp else '0.00'}
    state = {k: v for k, v in ta.items() if k not in ('isReporting',)}
    state.update(employee_id=int(e['id']), isApprover=bool(e.get('isAdmin')) or bool(req.me.reports()),
                 canUseTaNowV3=ta.get('isReporting', False), inOutStatus=status,
                 hasForgotClockOut=bool(open_one and day(open_one['date']) < today()),
                 lastTimeReported=last and '%sT%s' % (last['date'], last.get('endTime') or last['startTime']),
                 currentTime=now.strftime('%Y-%m-%dT%H:%M:%S'), latestDuration=last and duration_view(last),
                 lastProjectCode_id=next((t['projectCode_id'] for t in reversed(mine) if t.get('projectCode_id')), None),
                 totalClockedInTime=int(worked * 3600), currentPayPeriod=current,
                 employeeLaborFieldsDetails=labor_groups(req.me.company, e['id']) or None)
    return state


def report_time(req):
    body = req.json()
    action = body.get('timeAction')
    status = ta_state(req)['inOutStatus']
    allowed = {'CLOCK_IN': ('CLOCKED_OUT', 'NEVER_USED'), 'CLOCK_OUT': ('CLOCKED_IN', 'ON_LUNCH'),
               'START_LUNCH': ('CLOCKED_IN',), 'END_LUNCH': ('ON_LUNCH',), 'SWITCH_PROJECT_CODE': ('CLOCKED_IN',)}
    if action == 'CLOCK_IN' and body.get('isSwitchingProjectCode') and status == 'CLOCKED_IN':
        action = 'SWITCH_PROJECT_CODE'  # how the app asks for a switch
    if action not in allowed:
        raise invalid('Unknown time action.')
    if status not in allowed[action]:
        raise invalid('You can not do that now: you are %s.' % status.lower().replace('_', ' '))
    now = dt.datetime.now()
    mine = durations_of(req.me.id)
    open_one = next((t for t in mine if not t.get('endTime') and not t.get('hours')), None)
    # The place the report was made at (from the device, where the company asks for it).
    place = {k: body.get(k) for k in ('latitude', 'longitude', 'accuracy')} if body.get('latitude') else {}
    note = [{'id': STORE.new_id(), 'content': body['noteContent'], 'author_id': int(req.me.id)}] \
        if body.get('noteContent') else []
    if open_one:
        open_one['endTime'] = now.strftime('%H:%M:%S')
        open_one['isNextDay'] = day(open_one['date']) < now.date()
        open_one.update({k + 'Out': v for k, v in place.items()})
        if action == 'CLOCK_OUT':
            open_one.setdefault('notes', []).extend(note)
    project = body.get('projectCode') or (open_one or {}).get('projectCode_id')
    following = {'CLOCK_IN': 'WORK', 'START_LUNCH': 'LUNCH', 'END_LUNCH': 'WORK', 'SWITCH_PROJECT_CODE': 'WORK'}
    if action in following:
        STORE.rows('timeDurations').append({
            'id': STORE.new_id(), 'employee_id': int(req.me.id), 'date': now.date().isoformat(),
            'activity': following[action], 'startTime': now.strftime('%H:%M:%S'), 'endTime': None,
            'projectCode_id': project if following[action] == 'WORK' else None,
            'laborFields': body.get('laborFieldIds') or [], 'state': 'effective', 'validStatus': 'valid',
            'modifiedBy_id': int(req.me.id), 'isNextDay': False, 'notes': note,
            **{k + 'In': v for k, v in place.items()}})
    return ta_state(req)


def day_of(day_id):
    for epp in STORE.rows('employeePayPeriods'):
        for i, date in period_days(epp)[1]:
            if i == int(day_id):
                return epp, date
    raise not_found()


def editable_duration(req, duration_id):
    t = STORE.find('timeDurations', 'id', duration_id)
    e = req.me.colleague(t['employee_id'])
    if e['id'] != req.me.id and not req.me.manages(e['id']):
        raise not_found()
    return t


def apply_duration(req, t, body):
    if body.get('startTime') and body.get('endTime'):
        if hours_between(t['date'], body['startTime'], body['endTime'], body.get('isNextDay')) <= 0:
            raise invalid('The entry ends before it starts.')
        t.update(startTime=body['startTime'], endTime=body['endTime'], hours=None)
    elif body.get('hours'):
        if float(body['hours']) <= 0 or float(body['hours']) > 24:
            raise invalid('Enter between 0 and 24 hours.')
        t.update(startTime=None, endTime=None, hours='%.2f' % float(body['hours']))
    else:
        raise invalid('Enter the start and end times or the hours.')
    t.update(activity=body.get('activity') or t.get('activity') or 'WORK', isNextDay=bool(body.get('isNextDay')),
             projectCode_id=body.get('projectCode_id'), laborFields=body.get('groupIds') or [],
             modifiedBy_id=int(body.get('modifiedBy_id') or req.me.id))


def create_duration(req):
    body = req.json()
    epp, date = day_of(body.get('timeApproved_id'))
    visible_epp(req, epp)
    if str(body.get('employee_id')) != str(epp['employee_id']):
        raise invalid('The entry belongs to another employee.')
    t = {'id': STORE.new_id(), 'employee_id': int(epp['employee_id']), 'date': date.isoformat(),
         'timeApproved_id': int(body['timeApproved_id']), 'state': 'effective', 'validStatus': 'valid', 'notes': []}
    apply_duration(req, t, body)
    STORE.rows('timeDurations').append(t)
    return duration_view(t)


def update_duration(req):
    body = req.json()
    t = editable_duration(req, body.get('id'))
    apply_duration(req, t, body)
    return duration_view(t)


def delete_duration(req, duration_id):
    STORE.rows('timeDurations').remove(editable_duration(req, duration_id))
    return {}


def add_note(req):
    body = req.json()
    t = editable_duration(req, body.get('taEmployeeTimeDuration_id'))
    note = {'id': STORE.new_id(), 'content': body.get('content'), 'author_id': int(req.me.id),
            'taEmployeeTimeDuration_id': t['id']}
    t.setdefault('notes', []).append(note)
    return note


def update_note(req):
    body = req.json()
    t = editable_duration(req, body.get('taEmployeeTimeDuration_id'))
    note = next((n for n in t.get('notes', []) if str(n['id']) == str(body.get('id'))), None)
    if note is None:
        raise not_found()
    note['content'] = body.get('content')
    return note


def labor_groups(company, employee_id):
    return [g for g in company.get('laborGroups', []) if not g.get('memberIds') or int(employee_id) in g['memberIds']]


def labor_fields(req, employee_id):
    req.me.colleague(employee_id)
    return {'objects': labor_groups(req.me.company, employee_id)}


# ---------------------------------------------------------------------------------------------
# Inbox


def inbox_list(name):
    def get(req):
        archived = req.query.get('archived') == 'true'
        key = 'isArchived' if name == 'inboxActions' else 'is_archived'
        rows = [r for r in STORE.rows(name) if str(r['employee_id']) == req.me.id and bool(r.get(key)) == archived]
        rows.sort(key=lambda r: int(r['id']), reverse=True)
        if req.query.get('previousId') not in (None, '', '0'):
            rows = [r for r in rows if int(r['id']) < int(req.query['previousId'])]
        offset = int(req.query.get('offset', 0)) if req.query.get('previousId') in (None, '', '0') else 0
        limit = int(req.query.get('limit', len(rows) or 1))
        result = page(rows[offset:offset + limit])
        result['meta'].update(offset=offset, limit=limit, total_count=len(rows))
        return result
    return get


def inbox_row(name):
    def get(req, row_id):
        return STORE.find(name, 'id', row_id, lambda r: str(r['employee_id']) == req.me.id)
    return get


def action_views(req, action_id):
    action = inbox_row('inboxActions')(req, action_id)
    action['viewCount'] = action.get('viewCount', 0) + int(req.json().get('count', 1))
    return {'id': action['id'], 'viewCount': action['viewCount']}


def cannot_complete(req, action_id):
    action = inbox_row('inboxActions')(req, action_id)
    if action.get('hideCannotComplete'):
        raise invalid('This task can not be marked as not completable.')
    action.update(isCannotComplete=True, cannotCompleteReason=req.json().get('reason'), isArchived=True,
                  completionDate=now_iso())
    return action


def save_sub_action(req, sub_id):
    body = req.json()
    for action in STORE.rows('inboxActions'):
        for sub in action.get('subActions', []):
            if str(action['employee_id']) == req.me.id and str(sub['id']) == str(sub_id):
                if sub.get('isReadOnly'):
                    raise invalid('This step can not be changed.')
                sub.update({k: v for k, v in body.items() if k not in ('id', 'inboxAction_id', 'subActionType')})
                sub['isCompleted'] = True
                if all(s.get('isCompleted') for s in action['subActions']):
                    action.update(status='complete', isArchived=True, completionDate=now_iso())
                return action
    raise not_found()


def notification_flag(key):
    def act(req, row_id):
        row = inbox_row('inboxNotifications')(req, row_id)
        row[key] = True
        return {'id': row['id'], key: True}
    return act


# ---------------------------------------------------------------------------------------------
# Push notifications


def register_push(req, installation_id):
    token = req.json().get('fcmToken')
    if not token:
        raise invalid('The installation has no token.')
    rows = STORE.rows('installations')
    rows[:] = [r for r in rows if r['id'] != installation_id]
    rows.append({'id': installation_id, 'employee_id': req.me.id, 'fcmToken': token})
    return rows[-1]


def deregister_push(req, installation_id):
    """Needs no token, as the installation's id alone names it; a token that is sent must be valid."""
    if req.headers.get('authorization'):
        signed_in(req)
    row = STORE.find('installations', 'id', installation_id)
    STORE.rows('installations').remove(row)
    return {}


def push_opened(req, push_id):
    row = STORE.find('pushNotifications', 'id', push_id, lambda r: str(r['employee_id']) == req.me.id)
    row['openedAt'] = now_iso()
    return row


def push_settings(req):
    """The app's inbox tasks and inbox notifications share one setting, kept under inbox_tasks."""
    settings = employee_doc('pushSettings')(req)['push_notification']
    return {'push_notification': dict(settings, inbox_notifications=settings.get('inbox_tasks'))}


def save_push_setting(req, kind):
    settings = req.me.docs.setdefault('pushSettings', {'push_notification': {}})['push_notification']
    if kind not in settings:
        raise not_found()
    settings[kind] = bool(req.json().get('isEnabled'))
    return {kind: settings[kind]}


# ---------------------------------------------------------------------------------------------
# Hiring


def new_hires(req):
    return [h for h in STORE.rows('newHires') if h['company'] == req.me.company_id and h.get('status') == 'active']


def hiring_overview(req):
    lists = {k: [] for k in ('offersToBeFinalized', 'offersSent', 'onboardingInProgress', 'startingSoon',
                             'recentlyHired')}
    for h in new_hires(req):
        row = {'employeeId': h['employeeId'], 'newhireId': h['newhireId'], 'startDate': h['startDate']}
        start = day(h['startDate'])
        if not h.get('isOfferCreationComplete'):
            lists['offersToBeFinalized'].append(row)
        elif not h.get('isOnboardingStarted'):
            lists['offersSent'].append(row)
        elif not h.get('isOnboardingComplete'):
            lists['onboardingInProgress'].append(row)
        if today() <= start < today() + dt.timedelta(days=14):
            lists['startingSoon'].append(row)
        elif today() - dt.timedelta(days=14) <= start < today():
            lists['recentlyHired'].append(row)
    return lists


def hiring_information(req, employee_id):
    for h in new_hires(req):
        if str(h['employeeId']) == str(employee_id):
            info = {k: v for k, v in h.items() if k not in ('company', 'status', 'startDate')}
            # The invite link is shared to other apps, so it names this server; the seed holds its path.
            info['inviteLink'] = info.get('inviteLink') and req.base + info['inviteLink']
            return info
    raise not_found()


def new_hire_action(action):
    def act(req, employee_id, newhire_id):
        hire = next((h for h in new_hires(req) if str(h['employeeId']) == employee_id
                     and str(h['newhireId']) == newhire_id), None)
        if hire is None:
            raise not_found()
        if action == 'cancel':
            if not hire.get('canCancelHiring'):
                raise invalid('This hiring can not be cancelled.')
            hire['status'] = 'cancelled'
        elif action == 'revoke':
            if not hire.get('canRevokeOffer'):
                raise invalid('This offer can not be withdrawn.')
            hire.update(status='revoked', revokedStartDate=req.json().get('startDate'))
        else:
            # No email: send to the address on file.
            email = req.json().get('email') or STORE.employee(hire['employeeId']).get('email') or ''
            if not hire.get('canSendReinvite') or '@' not in email:
                raise invalid('Enter the email address to send the invitation to.')
            hire.update(inviteEmail=email, offerSentDate=now_iso())
        return {'newhireId': hire['newhireId'], 'status': hire['status']}
    return act


# ---------------------------------------------------------------------------------------------
# GraphQL: the queries the app sends, read by a small parser; the answer holds the fields asked for


GQL_TOKEN = re.compile(r'[\s,]*(?:([A-Za-z_]\w*)|\$(\w+)|("(?:[^"\\]|\\.)*")|(-?\d+(?:\.\d+)?)|([{}()\[\]:!=@]))')


def gql_tokens(text):
    pos, out = 0, []
    text = text.rstrip(' \t\r\n,')
    while pos < len(text):
        m = GQL_TOKEN.match(text, pos)
        if not m:
            raise Refused(400, {'errors': [{'message': 'Syntax error at %d' % pos}]})
        pos = m.end()
        name, var, string, number, punct = m.groups()
        out.append(('name', name) if name else ('var', var) if var else ('value', json.loads(string)) if string
                   else ('value', float(number) if '.' in number else int(number)) if number else ('p', punct))
    return out


class GqlParser:
    def __init__(self, text, variables):
        self.t, self.i, self.vars = gql_tokens(text), 0, variables or {}

    def peek(self, kind, value=None):
        return self.i < len(self.t) and self.t[self.i][0] == kind and (value is None or self.t[self.i][1] == value)

    def take(self, kind, value=None):
        if not self.peek(kind, value):
            raise Refused(400, {'errors': [{'message': 'Expected %s' % (value or kind)}]})
        self.i += 1
        return self.t[self.i - 1][1]

    def document(self):
        if self.peek('name', 'query'):
            self.take('name')
            if self.peek('name'):
                self.take('name')
            if self.peek('p', '('):   # variable definitions: their values come with the request
                while not self.peek('p', ')'):
                    self.i += 1
                self.take('p', ')')
        return self.selections()

    def selections(self):
        self.take('p', '{')
        fields = []
        while not self.peek('p', '}'):
            alias = name = self.take('name')
            if self.peek('p', ':'):
                self.take('p')
                name = self.take('name')
            args = {}
            if self.peek('p', '('):
                self.take('p')
                while not self.peek('p', ')'):
                    key = self.take('name')
                    self.take('p', ':')
                    args[key] = self.value()
                self.take('p', ')')
            fields.append((alias, name, args, self.selections() if self.peek('p', '{') else None))
        self.take('p', '}')
        return fields

    def value(self):
        if self.peek('var'):
            return self.vars.get(self.take('var'))
        if self.peek('value'):
            return self.take('value')
        if self.peek('name'):
            return {'true': True, 'false': False, 'null': None}.get(self.take('name'))
        if self.peek('p', '['):
            self.take('p')
            items = []
            while not self.peek('p', ']'):
                items.append(self.value())
            self.take('p', ']')
            return items
        raise Refused(400, {'errors': [{'message': 'Unsupported value'}]})


def gql_select(value, fields):
    if fields is None or value is None:
        return value
    if isinstance(value, list):
        return [gql_select(v, fields) for v in value]
    out = {}
    for alias, name, args, sub in fields:
        v = value.get(name) if isinstance(value, dict) else None
        out[alias] = gql_select(v(args) if callable(v) else v, sub)
    return out


def graphql(req):
    body = req.json()
    fields = GqlParser(body.get('query') or '', body.get('variables')).document()
    if any(name != 'activeMobileDemoWebAnchors' for _, name, _, _ in fields):  # the demo's anchors need no sign-in
        req.me = signed_in(req)
    me = getattr(req, 'me', None)
    root = {
        'dashboard': lambda args: {'switches': lambda a: {n: bool(me.company.get('switches', {}).get(n, False))
                                                          for n in a.get('switches') or []}},
        'taPayPeriod': lambda args: ta_pay_period(req, args),
        'getWorkerDocumentAuditData': lambda args: worker_documents(req, args),
        'activeMobileWebAnchors': lambda args: me.company.get('webAnchors', []),
        'activeMobileDemoWebAnchors': lambda args: STORE.d.get('demoWebAnchors', []),
    }
    unknown = [name for _, name, _, _ in fields if name not in root]
    if unknown:
        raise Refused(400, {'errors': [{'message': 'Unknown field %s' % ', '.join(unknown)}]})
    return {'data': gql_select(root, fields)}


def worker_documents(req, args):
    ids = args.get('employeeIds')
    ids = [str(i) for i in (ids if isinstance(ids, list) else [ids])]
    employees = {}
    for employee_id in ids:
        if employee_id != req.me.id and not req.me.manages(employee_id):
            raise not_found()
        employees[employee_id] = STORE.docs(employee_id).get('documentsV2', {})
    return {'status': 'success',
            'documentData': {'sortedCategories': req.me.company.get('documentCategories', []), 'employees': employees}}


def demo_request(req):
    body = req.json()
    missing = [k for k in ('firstName', 'lastName', 'email', 'phone', 'numberOfEmployees', 'companyName')
               if not body.get(k)]
    if missing:
        raise invalid('Fill in ' + ', '.join(missing) + '.')
    body['id'] = STORE.new_id()
    STORE.rows('demoRequests').append(body)
    return body


def paystubs(req):
    if 'paystubs' not in req.me.docs:
        raise not_found()
    stubs = dict(req.me.docs['paystubs'])
    # Oldest first, as the app expects: it reverses the list to show the newest first.
    stubs['objects'] = [dict(p, payDate=day(p['payDateSortable']).strftime('%b %d, %Y'))
                        for p in sorted(stubs['objects'], key=lambda p: p['payDateSortable'])]
    return stubs


def paystub_details(req, paystub_id):
    details = req.me.docs.get('paystubDetails', {}).get(paystub_id)
    if details is None:
        raise not_found()
    return details


# ---------------------------------------------------------------------------------------------
# Routes: (method, path pattern, handler, signed in?). Path groups are passed to the handler.

E = '/external'
ROUTES = [
    ('POST', E + '/login', login, False),
    ('POST', E + '/demo-requests', demo_request, False),
    ('GET', E + '/app/version-requirements', lambda req: STORE.d['appVersionRequirements'], False),
    ('POST', '/oauth2/token/?', oauth_token, False),
    ('GET', '/accounts/login', login_page, False),
    ('POST', '/accounts/login', login_page_post, False),
    ('GET', '/enforcement-challenge', challenge_page, False),
    ('POST', E + '/files', upload_file, False),
    ('GET', E + '/images/resized', resized_image, False),
    ('PUT', '/secure-files/(\\w+)/content', put_secure_file, False),
    ('GET', E + '/me', user_info, True),
    ('GET', E + '/me/tabs', lambda req: {'objects': req.me.docs.get('tabs', [])}, True),
    ('POST', E + '/me/password-check', password_check, True),
    ('GET', E + '/employees', lambda req: page([directory_row(e) for e in STORE.rows('employees')
                                                  if e['company'] == req.me.company_id]), True),
    ('GET', E + '/employees/(\\d+)', lambda req, i: employee_view(req.me.colleague(i)), True),
    ('PUT', E + '/employees/(\\d+)', update_employee, True),
    ('GET', E + '/departments', company_rows('departments'), True),
    ('GET', E + '/departments/(\\w+)', company_row('departments'), True),
    ('GET', E + '/locations', company_rows('locations'), True),
    ('GET', E + '/locations/(\\w+)', company_row('locations'), True),
    ('GET', E + '/directory/status', status('directory'), True),
    ('POST', E + '/secure-files', provision_secure_file, True),
    ('POST', E + '/secure-files/(\\w+)/done', done_secure_file, True),
    ('GET', E + '/plans/insurance-cards', lambda req: {'objects': req.me.docs.get('insuranceCards', [])}, True),
    ('GET', E + '/plans/insurance-cards/status', status('insuranceCards'), True),
    ('GET', E + '/plans/life-and-disability', lambda req: {'objects': req.me.docs.get('lifeAndDisability', [])}, True),
    ('GET', E + '/benefits/pages', lambda req: {'objects': req.me.docs.get('benefitPages', {}).get('objects', [])}, True),
    ('GET', E + '/benefits/status', status('benefits'), True),
    ('GET', E + '/benefits/cards', employee_doc('zfbCards'), True),
    ('GET', E + '/benefits/cards/(\\d{4})/pin', card_pin, True),
    ('POST', E + '/benefits/cards/(\\d{4})/replacement', card_replacement, True),
    ('POST', E + '/benefits/claims', submit_claim, True),
    ('GET', E + '/pto/status', status('pto'), True),
    ('GET', E + '/pto/admin/status', status('ptoAdmin'), True),
    ('GET', E + '/pto/employees/(\\d+|me)/accounts', pto_accounts, True),
    ('POST', E + '/pto/blackout-date-ranges/search', blackout_search, True),
    ('POST', E + '/pto/vacations/search', search_vacations, True),
    ('POST', E + '/pto/vacations/dry-run', dry_run_vacation, True),
    ('POST', E + '/pto/vacations', submit_vacation, True),
    ('POST', E + '/pto/vacations/(\\w+)/cancel', vacation_action('cancel'), True),
    ('POST', E + '/pto/vacations/(\\w+)/approve', vacation_action('approve'), True),
    ('POST', E + '/pto/vacations/(\\w+)/revert', vacation_action('revert'), True),
    ('POST', E + '/pto/vacations/(\\w+)/deny', vacation_action('deny'), True),
    ('DELETE', E + '/pto/vacations/(\\w+)', vacation_action('delete'), True),
    ('GET', E + '/pto/holidays', company_doc('holidays'), True),
    ('GET', E + '/pto/out-of-office/today', out_of_office(False), True),
    ('GET', E + '/pto/out-of-office/upcoming', out_of_office(True), True),
    ('GET', E + '/pto/metrics', pto_metrics, True),
    ('GET', E + '/paystubs', paystubs, True),
    ('GET', E + '/paystubs/status', status('paystubs'), True),
    ('GET', E + '/paystubs/(\\w+)', paystub_details, True),
    ('GET', E + '/documents', employee_doc('documentsV1'), True),
    ('GET', E + '/documents/status', status('documents'), True),
    ('GET', E + '/time/state', ta_state, True),
    ('GET', E + '/time/status', status('time'), True),
    ('POST', E + '/time/reports', report_time, True),
    ('GET', E + '/time/project-codes', lambda req: page(req.me.company.get('projectCodes', [])), True),
    ('GET', E + '/time/employees/(\\d+)/labor-fields', labor_fields, True),
    ('POST', E + '/time/durations', create_duration, True),
    ('PUT', E + '/time/durations', update_duration, True),
    ('DELETE', E + '/time/durations/(\\d+)', delete_duration, True),
    ('POST', E + '/time/duration-notes', add_note, True),
    ('PUT', E + '/time/duration-notes', update_note, True),
    ('GET', E + '/time/pay-periods', pay_periods, True),
    ('GET', E + '/time/pay-periods/(\\d+)', my_pay_period, True),
    ('GET', E + '/time/employees/(\\d+)/pay-periods/(\\d+)', someones_pay_period, True),
    ('GET', E + '/time/company-pay-periods', company_pay_periods, True),
    ('POST', E + '/time/pay-period-employees/approval', approve_pay_periods, True),
    ('GET', E + '/inbox/actions', inbox_list('inboxActions'), True),
    ('GET', E + '/inbox/actions/(\\d+)', inbox_row('inboxActions'), True),
    ('POST', E + '/inbox/actions/(\\d+)/views', action_views, True),
    ('POST', E + '/inbox/actions/(\\d+)/cannot-complete', cannot_complete, True),
    ('PUT', E + '/inbox/sub-actions/(\\d+)', save_sub_action, True),
    ('GET', E + '/inbox/notifications', inbox_list('inboxNotifications'), True),
    ('GET', E + '/inbox/notifications/(\\d+)', inbox_row('inboxNotifications'), True),
    ('POST', E + '/inbox/notifications/(\\d+)/read', notification_flag('is_read'), True),
    ('POST', E + '/inbox/notifications/(\\d+)/archive', notification_flag('is_archived'), True),
    ('PUT', E + '/push-notifications/installations/([^/]+)', register_push, True),
    ('DELETE', E + '/push-notifications/installations/([^/]+)', deregister_push, False),
    ('POST', E + '/push-notifications/(\\w+)/opened', push_opened, True),
    ('GET', E + '/push-notifications/settings', push_settings, True),
    ('PUT', E + '/push-notifications/settings/(\\w+)', save_push_setting, True),
    ('GET', E + '/hiring/overview', hiring_overview, True),
    ('GET', E + '/hiring/status', status('hiring'), True),
    ('GET', E + '/hiring/employees/(\\d+)', hiring_information, True),
    ('POST', E + '/hiring/employees/(\\d+)/new-hires/(\\d+)/cancel', new_hire_action('cancel'), True),
    ('POST', E + '/hiring/employees/(\\d+)/new-hires/(\\d+)/revoke', new_hire_action('revoke'), True),
    ('POST', E + '/hiring/employees/(\\d+)/new-hires/(\\d+)/reinvite', new_hire_action('reinvite'), True),
    ('POST', '/graphql', graphql, False),
]
ROUTES = [(m, re.compile(p + '$'), h, auth) for m, p, h, auth in ROUTES]


# ---------------------------------------------------------------------------------------------
# HTTP


class Handler(BaseHTTPRequestHandler):
    server_version = 'HrStandIn/1'

    def log_message(self, fmt, *args):
        if self.server.verbose:
            sys.stderr.write('%s %s\n' % (self.log_date_time_string(), fmt % args))

    def do_GET(self):
        self.handle_any('GET')

    def do_POST(self):
        self.handle_any('POST')

    def do_PUT(self):
        self.handle_any('PUT')

    def do_DELETE(self):
        self.handle_any('DELETE')

    def json(self):
        try:
            return json.loads(self.raw or b'{}')
        except ValueError:
            raise Refused(400, {'error': 'The body is not JSON.'})

    def handle_any(self, method):
        url = urllib.parse.urlsplit(self.path)
        self.query = {k: v[0] for k, v in urllib.parse.parse_qs(url.query).items()}
        self.raw = self.rfile.read(int(self.headers.get('content-length') or 0))
        self.base = 'http://' + (self.headers.get('host') or '%s:%d' % self.server.server_address[:2])
        try:
            with STORE.lock:
                status, body = 200, self.route(method, url.path)
        except Refused as r:
            status, body = r.status, r.body
        except Exception as e:  # a fault of this server: said plainly, not hidden
            status, body = 500, {'error': '%s: %s' % (type(e).__name__, e)}
        self.reply(status, body)

    def route(self, method, path):
        known = False
        for m, pattern, handler, needs_sign_in in ROUTES:
            match = pattern.match(path)
            if match:
                known = True
                if m == method:
                    if needs_sign_in:
                        self.me = signed_in(self)
                    return handler(self, *match.groups())
        raise Refused(405 if known else 404, {'error': 'No such path.'})

    def reply(self, status, body):
        headers = {'Cache-Control': 'no-store'}
        if isinstance(body, Raw):
            kind, data = body.kind, body.data if isinstance(body.data, bytes) else body.data.encode('utf-8')
            if body.location:
                status, headers['Location'] = 302, body.location
        elif isinstance(body, str) and status == 499:
            kind, data = 'text/plain; charset=utf-8', body.encode('utf-8')
        else:
            kind, data = 'application/json; charset=utf-8', json.dumps(body).encode('utf-8')
        if status == 401:
            headers['WWW-Authenticate'] = 'Bearer'
        self.send_response(status)
        headers.update({'Content-Type': kind, 'Content-Length': str(len(data))})
        for k, v in headers.items():
            self.send_header(k, v)
        self.end_headers()
        self.wfile.write(data)


def control(server):
    """Commands on standard input; its end stops the server."""
    for line in sys.stdin:
        if line.strip() == 'reset':
            STORE.load()
            print('reset', flush=True)
        elif line.strip() == 'installations':
            with STORE.lock:
                print(json.dumps(STORE.rows('installations')), flush=True)
    server.shutdown()


def main():
    global STORE
    parser = argparse.ArgumentParser(description='Stand-in for the company HR server the app talks to.')
    parser.add_argument('--port', type=int, default=8080, help='port on 127.0.0.1 (default 8080)')
    parser.add_argument('--seed', default=os.path.join(os.path.dirname(os.path.abspath(__file__)), 'seed.json'))
    parser.add_argument('--control-stdin', action='store_true', help='read "reset" and "installations" lines; stop at end of input')
    parser.add_argument('--verbose', action='store_true', help='log each request')
    args = parser.parse_args()
    STORE = Store(args.seed)
    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    server.daemon_threads = True
    server.verbose = args.verbose
    print('listening on http://localhost:%d' % server.server_address[1], flush=True)
    if args.control_stdin:
        threading.Thread(target=control, args=(server,), daemon=True).start()
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    server.server_close()


if __name__ == '__main__':
    main()
