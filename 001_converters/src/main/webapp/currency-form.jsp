<%-- Form of the CurrencyConverter servlet --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<HTML><HEAD><TITLE>Currency Converter</TITLE></HEAD><BODY>
<FORM action="CurrencyConverter" method="get">
  Dollars: <INPUT name="amount">
  <INPUT type="submit" value="Convert">
</FORM>
<P>${result}</P>
<P><FONT color="red">${error}</FONT></P>
</BODY></HTML>
