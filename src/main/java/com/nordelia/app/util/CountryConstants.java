package com.nordelia.app.util;

/**
 * The countries the app serves: country code, language, currency code and the rate that scales
 * the default trade amounts (given in rupees) into the country's currency.
 */
public enum CountryConstants {
    INDIA("IN", "en", "INR", 1.0),
    BRAZIL("BR", "pt", "BRL", 0.2);

    private final String country;
    private final String language;
    private final String currency;
    private final double rate;

    CountryConstants(String country, String language, String currency, double rate) {
        this.country = country;
        this.language = language;
        this.currency = currency;
        this.rate = rate;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getCurrency() {
        return currency;
    }

    public double getRate() {
        return rate;
    }
}
