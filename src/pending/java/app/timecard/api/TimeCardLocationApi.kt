package app.timecard.api

import Xk.a_2
import Xk.o_2
import Xk.s_2
import app.timecard.location.FirstLocationRequest
import gj.c_2

interface TimeCardLocationApi {
    /**
     * organizationId and timeCardId fill the {org_id} and {time_card_id} placeholders.
     */
    @o_2("/orgs/{org_id}/time_cards/{time_card_id}/first_location")
    fun submitFirstLocation(
        @s_2("org_id") organizationId: Int,
        @s_2("time_card_id") timeCardId: Int,
        @a_2 request: FirstLocationRequest
    ): c_2
}
