package auth.request

class EmailLoginRequest(val email: String, val password: String)
