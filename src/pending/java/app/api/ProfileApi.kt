package app.api

import app.models.CurrentUser
import auth.request.ProfileUpdateRequest
import gj.c_2
import gj.v_2

interface ProfileApi {

    @Xk.o_2("/me/logout")
    fun logout(): c_2

    @Xk.n_2("/me")
    fun updateProfile(@Xk.a_2 request: ProfileUpdateRequest): c_2

    /**
     * No token parameter; compare AuthApi.getProfile.
     */
    @Xk.f_2("/me")
    fun getProfile(): v_2<CurrentUser>
}
