package auth.request

class EmailRequest(val email: String)
