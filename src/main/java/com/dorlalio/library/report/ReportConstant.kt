package com.dorlalio.library.report

object ReportConstant {

    const val BASE_URL_DEBUG = "https://report-debug.example/1.0/r.json"
    const val BASE_URL_RELEASE = "https://report.example/1.0/r.json"
    const val BASE_URL_DEBUG2 = "https://report-debug.example/1.1/r.json"
    const val BASE_URL_RELEASE2 = "https://report.example/1.1/r.json"
}
