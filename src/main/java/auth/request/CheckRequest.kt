package auth.request

class CheckRequest(val email: String?, val mobile: String?)
