package api

import com.calvomex.lorlalia.model.BRChartDatas

/** The city's fuel price against NYMEX crude and against temperature, for the compare charts. */
object ChartApi {
    suspend fun getNymexChartData(): BRChartDatas? = FprApi.request("nymexchart", emptyMap(), BRChartDatas::class.java)

    suspend fun getTempChartData(): BRChartDatas? = FprApi.request("tempchart", emptyMap(), BRChartDatas::class.java)
}
