package com.nordelia.app.util;

/**
 * Currency display of the signed-in user's country. Brazil writes money as "R$ 1.234,56", every
 * other country as "₹1,234.56".
 */
public class CountryFormatUtils {
    private static final String SIGN_INDIA = "₹";
    private static final String SIGN_BRAZIL = "R$";
    private static CountryFormatUtils instance;

    private String currency = CountryConstants.INDIA.getCurrency();
    private String country = CountryConstants.INDIA.getCountry();
    private boolean brazilFormat;

    public static synchronized CountryFormatUtils getInstance() {
        if (instance == null) {
            instance = new CountryFormatUtils();
        }
        return instance;
    }

    /**
     * @param currency      currency name shown in text, e.g. "INR" or "BRL"
     * @param country       country code from CountryConstants
     * @param brazilFormat  true for comma decimals and dot grouping
     */
    public void setCurrencyFormat(String currency, String country, boolean brazilFormat) {
        this.currency = currency;
        this.country = country;
        this.brazilFormat = brazilFormat;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrencySymbol() {
        return brazilFormat ? SIGN_BRAZIL : SIGN_INDIA;
    }

    public String getCurrencyUnit() {
        return getCurrencySymbol();
    }

    public String getUnit() {
        return getCurrencySymbol();
    }

    public String getSymbol() {
        return getCurrencySymbol();
    }

    public boolean isCommaDecimal() {
        return brazilFormat;
    }

    public boolean isMoneyFormat() {
        return brazilFormat;
    }
}
