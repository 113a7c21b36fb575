<%-- Form of ConvertMail: converts the amount and emails the result --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<HTML><HEAD><TITLE>Email a Conversion</TITLE></HEAD><BODY>
${message}
<FORM action="ConvertMail" method="post">
  Amount: <INPUT name="amount">
  Email: <INPUT name="email">
  <INPUT type="submit" value="Send">
</FORM>
<P>${convert.amount} = ${convert.convertedAmount}</P>
</BODY></HTML>
