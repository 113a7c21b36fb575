<%-- Form of the Action servlet (convert.do); Action and ActionFilter keep the session's "convert" bean --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<HTML><HEAD><TITLE>Currency Converter</TITLE></HEAD><BODY>
<H1>Currency Converter</H1>
${message}
<FORM action="convert.do" method="post">
  Amount: <INPUT name="amount">
  From country: <INPUT name="countryFrom" size="2">
  To country: <INPUT name="countryTo" size="2">
  <INPUT type="submit" value="Convert">
</FORM>
<P>${convert.amount} = ${convert.convertedAmount}</P>
<P>Hits: ${hitCounts} Counter: ${Counter}</P>
</BODY></HTML>
