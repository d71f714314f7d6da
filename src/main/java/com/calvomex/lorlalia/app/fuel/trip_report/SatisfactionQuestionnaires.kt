/*
 * Holds one questionnaire record read from JSON: account and car model ids, a mileage string,
 * eleven Float scores from consumption through overall, free-text feeling, two Int flags, an
 * intended brand and a Long update time. Jackson fills it through the annotated constructor, so
 * each JSON key must match its @JsonProperty name exactly.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing the read. Only the String fields are nullable,
 * so only they accept a JSON null. Private parameters are still filled from JSON, but other code
 * cannot read them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SatisfactionQuestionnaires(
    @JsonProperty("account_id")                                         val account_id: Long,
    @JsonProperty("car_model_id")                                       private val car_model_id: Int,
    @JsonProperty("cur_mileage")                                        private val cur_mileage: String?,
    @JsonProperty("consumption")                                        val consumption: Float,
    @JsonProperty("configuration")                                      val configuration: Float,
    @JsonProperty("space")                                              val space: Float,
    @JsonProperty("power")                                              val power: Float,
    @JsonProperty("control")                                            val control: Float,
    @JsonProperty("safety")                                             val safety: Float,
    @JsonProperty("appearance")                                         val appearance: Float,
    @JsonProperty("comfort")                                            val comfort: Float,
    @JsonProperty("cost_effective")                                     val cost_effective: Float,
    @JsonProperty("after_sale_service")                                 val after_sale_service: Float,
    @JsonProperty("overall")                                            val overall: Float,
    @JsonProperty("feeling")                                            val feeling: String?,
    @JsonProperty("is_recommend")                                       private val is_recommend: Int,
    @JsonProperty("is_buy_back")                                        private val is_buy_back: Int,
    @JsonProperty("intent_car_brand")                                   private val intent_car_brand: String?,
    @JsonProperty("update_time")                                        private val update_time: Long,
)
