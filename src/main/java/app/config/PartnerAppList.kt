package app.config

class PartnerAppList(
  val partner_apps: List<InstalledPartnerApp>,
) {
  /**
   * One installed app, with its name and first install timestamp.
   */
  class InstalledPartnerApp(
    val name: String,
    val first_install_ts: Long,
  )
}
