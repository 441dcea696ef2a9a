package app.companyinfo

import app.access.Organization
import app.auth.model.FragmentDestination
import com.elvotec.crew.organization.presentation.companyinfo.CompanyInfoFormFragment

/**
 * Company info screen.
 */
class CompanyInfoScreenKey(
  organization: Organization
) : FragmentDestination(
  CompanyInfoFormFragment::class,
  organization.organizationId
)
